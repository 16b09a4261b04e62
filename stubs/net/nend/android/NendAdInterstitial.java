// Stand-in for the ad SDK: only what this extension calls. It reaches no ad network: a spot id
// above 0 with a non-empty API key loads, and the ad is a plain placeholder over the activity.
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitial ads by spot. A shown ad is used up: its spot loads again before another show, by
 * itself on closing when {@link #isAutoReloadEnabled} is set.
 */
public final class NendAdInterstitial {

    public enum NendAdInterstitialClickType {
        DOWNLOAD, CLOSE, INFORMATION
    }

    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_SPOT_ID, INVALID_API_KEY
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_SHOW_ALREADY
    }

    public interface OnClickListenerSpot {

        void onClick(NendAdInterstitialClickType clickType);

        void onClick(NendAdInterstitialClickType clickType, int spotId);
    }

    public interface OnCompletionListenerSpot {

        void onCompletion(NendAdInterstitialStatusCode status);

        void onCompletion(NendAdInterstitialStatusCode status, int spotId);
    }

    public static boolean isAutoReloadEnabled = true;

    private static OnCompletionListenerSpot sCompletionListener;
    /** API key of each loaded spot that has not been shown yet. */
    private static final Map<Integer, String> sLoadedSpots = new HashMap<Integer, String>();
    private static int sLastLoadedSpotId;
    private static View sShownView;
    private static int sShownSpotId;
    private static String sShownApiKey;

    public static void setListener(OnCompletionListenerSpot listener) {
        sCompletionListener = listener;
    }

    public static void loadAd(Context context, String apiKey, int spotId) {
        NendAdInterstitialStatusCode status = spotId <= 0
                    ? NendAdInterstitialStatusCode.INVALID_SPOT_ID
                    : TextUtils.isEmpty(apiKey) ? NendAdInterstitialStatusCode.INVALID_API_KEY
                    : NendAdInterstitialStatusCode.SUCCESS;
        if (status == NendAdInterstitialStatusCode.SUCCESS) {
            sLoadedSpots.put(spotId, apiKey);
            sLastLoadedSpotId = spotId;
        }
        if (sCompletionListener != null) {
            sCompletionListener.onCompletion(status, spotId);
        }
    }

    public static NendAdInterstitialShowResult showAd(Activity activity,
                OnClickListenerSpot listener) {
        return showAd(activity, sLastLoadedSpotId, listener);
    }

    public static NendAdInterstitialShowResult showAd(final Activity activity, final int spotId,
                final OnClickListenerSpot listener) {
        if (sShownView != null) {
            return NendAdInterstitialShowResult.AD_SHOW_ALREADY;
        }
        if (!sLoadedSpots.containsKey(spotId)) {
            return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        }
        sShownApiKey = sLoadedSpots.remove(spotId);
        sShownSpotId = spotId;
        FrameLayout overlay = new FrameLayout(activity);
        overlay.addView(Placeholder.part(activity, "Ad", Placeholder.AD_COLOR, null),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
        addPart(overlay, "Download", Placeholder.DOWNLOAD_COLOR, Gravity.BOTTOM,
                    NendAdInterstitialClickType.DOWNLOAD, listener);
        addPart(overlay, "Close", Placeholder.CLOSE_COLOR, Gravity.TOP | Gravity.RIGHT,
                    NendAdInterstitialClickType.CLOSE, listener);
        addPart(overlay, "i", Placeholder.INFORMATION_COLOR, Gravity.TOP | Gravity.LEFT,
                    NendAdInterstitialClickType.INFORMATION, listener);
        activity.addContentView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sShownView = overlay;
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }

    /**
     * Closes the shown ad, if any, and loads its spot again when auto-reload is enabled.
     */
    public static void dismissAd() {
        if (sShownView == null) {
            return;
        }
        Context context = sShownView.getContext();
        ((ViewGroup) sShownView.getParent()).removeView(sShownView);
        sShownView = null;
        if (isAutoReloadEnabled) {
            loadAd(context, sShownApiKey, sShownSpotId);
        }
    }

    /**
     * A click on a part tells the listener; "Download" and "Close" also close the ad.
     */
    private static void addPart(ViewGroup overlay, String text, int color, int gravity,
                final NendAdInterstitialClickType clickType, final OnClickListenerSpot listener) {
        overlay.addView(Placeholder.part(overlay.getContext(), text, color,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onClick(clickType, sShownSpotId);
                            if (clickType != NendAdInterstitialClickType.INFORMATION) {
                                dismissAd();
                            }
                        }
                    }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }
}
