// Stand-in for the ad SDK: only what this extension calls. The ad is a plain full-screen
// placeholder over the activity.
package net.nend.android;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A loaded full-board ad.
 */
public class NendAdFullBoard {

    public interface FullBoardAdListener {

        void onShowAd(NendAdFullBoard nendAdFullBoard);

        void onDismissAd(NendAdFullBoard nendAdFullBoard);

        void onClickAd(NendAdFullBoard nendAdFullBoard);
    }

    private FullBoardAdListener mListener;

    public void setAdListener(FullBoardAdListener listener) {
        mListener = listener;
    }

    public void show(Activity activity) {
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.addView(Placeholder.part(activity, "Ad", Placeholder.AD_COLOR,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClickAd(NendAdFullBoard.this);
                            }
                        }
                    }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.addView(Placeholder.part(activity, "Close", Placeholder.CLOSE_COLOR,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ((ViewGroup) overlay.getParent()).removeView(overlay);
                            if (mListener != null) {
                                mListener.onDismissAd(NendAdFullBoard.this);
                            }
                        }
                    }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShowAd(this);
        }
    }
}
