// Stand-in for the ad SDK: only what this extension calls. It reaches no ad network: a spot id
// above 0 with a non-empty API key loads, and the banner is a plain placeholder.
package net.nend.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A 320x50 dp banner; with adjustSize it takes the screen's width at the same ratio.
 */
public class NendAdView extends FrameLayout {

    public enum NendError {
        INVALID_SPOT_ID(1, "The spot id must be above 0."),
        INVALID_API_KEY(2, "The API key is empty.");

        private final int mCode;
        private final String mMessage;

        NendError(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        public int getCode() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    private final int mSpotId;
    private final String mApiKey;
    private final int mWidth;
    private final int mHeight;
    private NendAdInformationListener mListener;
    private NendError mNendError;
    private boolean mIsPaused;

    public NendAdView(Context context, int spotId, String apiKey, boolean adjustSize) {
        super(context);
        mSpotId = spotId;
        mApiKey = apiKey;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mWidth = adjustSize ? metrics.widthPixels : (int) (320 * metrics.density);
        mHeight = mWidth * 50 / 320;
        addView(Placeholder.part(context, "Ad", Placeholder.AD_COLOR, null),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(Placeholder.part(context, "i", Placeholder.INFORMATION_COLOR, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInformationButtonClick(NendAdView.this);
                }
            }
        }), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(NendAdView.this);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    public void setListener(NendAdInformationListener listener) {
        mListener = listener;
    }

    public NendError getNendError() {
        return mNendError;
    }

    /**
     * Does nothing while paused.
     */
    public void loadAd() {
        if (mIsPaused) {
            return;
        }
        // Unlike the ad SDK, which fetches an ad over the network and reports later, this stub
        // decides from spot id and key alone and calls the listener before loadAd returns.
        mNendError = mSpotId <= 0 ? NendError.INVALID_SPOT_ID
                    : TextUtils.isEmpty(mApiKey) ? NendError.INVALID_API_KEY : null;
        if (mListener == null) {
            return;
        }
        if (mNendError == null) {
            mListener.onReceiveAd(this);
        } else {
            mListener.onFailedToReceiveAd(this);
        }
    }

    public void pause() {
        mIsPaused = true;
    }

    public void resume() {
        mIsPaused = false;
        loadAd();
    }
}
