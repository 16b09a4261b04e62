/*
 * Connects an AIR extension context to one nend banner view that is created on demand. Every
 * function returned by getFunctions, and dispose too, goes through ensureAdView, so whichever runs
 * first builds the view from the constructor's spot id, key and size flag and registers this
 * context as its listener. The view is added to the activity's content only when an ad arrives and
 * it has no parent yet. Load, failure and click callbacks go to ActionScript as status events.
 * setPosition turns a bit mask from the caller into gravity on the view's FrameLayout params.
 */
package net.nend.android.adobeair;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import net.nend.android.NendAdInformationListener;
import net.nend.android.NendAdView;

/**
 * {@link FREContext} class for banner ads.
 */
@SuppressLint("RtlHardcoded")
class BannerAdContext extends FREContext implements NendAdInformationListener {

    /**
     * Position flags are single bits so the caller can OR them together; each bit maps to one
     * Gravity constant in GRAVITIES.
     */
    private static final int POSITION_LEFT = 1;
    private static final int POSITION_TOP = 2;
    private static final int POSITION_RIGHT = 4;
    private static final int POSITION_BOTTOM = 8;
    private static final int POSITION_CENTER_VERTICAL = 16;
    private static final int POSITION_CENTER_HORIZONTAL = 32;

    private static final String TAG = "BannerAdContext";

    /**
     * Maps each position bit to its Gravity constant; it is filled once in the static block and
     * scanned in order by setPosition.
     */
    private static final SparseIntArray GRAVITIES = new SparseIntArray();

    static {
        GRAVITIES.put(POSITION_LEFT, Gravity.LEFT);
        GRAVITIES.put(POSITION_TOP, Gravity.TOP);
        GRAVITIES.put(POSITION_RIGHT, Gravity.RIGHT);
        GRAVITIES.put(POSITION_BOTTOM, Gravity.BOTTOM);
        GRAVITIES.put(POSITION_CENTER_VERTICAL, Gravity.CENTER_VERTICAL);
        GRAVITIES.put(POSITION_CENTER_HORIZONTAL, Gravity.CENTER_HORIZONTAL);
    }

    private final String mSpotId;
    private final String mApiKey;
    private final boolean mIsAdjustSize;
    /**
     * Set only by ensureAdView and never reset to null here, so a call after dispose reuses the
     * same view.
     */
    private NendAdView mAdView = null;

    /**
     * The spot id is parsed only when the view is created, so a non-numeric id fails on the first
     * ad call, not here.
     */
    BannerAdContext(String spotId, String apiKey, boolean isAdjustSize) {
        mSpotId = spotId;
        mApiKey = apiKey;
        mIsAdjustSize = isAdjustSize;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put("loadBannerAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "loadBannerAd: ctx=" + context);
                // The outcome of loadAd comes back through onReceiveAd or onFailedToReceiveAd, not
                // through a return value.
                ensureAdView().loadAd();
                return null;
            }
        });
        map.put("showBannerAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "showBannerAd: ctx=" + context);
                NendAdView adView = ensureAdView();
                // Only GONE is switched back, matching what hideBannerAd sets; a view that is
                // INVISIBLE stays as it is.
                if (adView.getVisibility() == View.GONE) {
                    adView.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });
        map.put("hideBannerAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "hideBannerAd: ctx=" + context);
                NendAdView adView = ensureAdView();
                // GONE rather than INVISIBLE keeps the hidden banner from taking up layout space,
                // and it is the state showBannerAd checks for.
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.setVisibility(View.GONE);
                }
                return null;
            }
        });
        map.put("resumeBannerAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "resumeBannerAd: ctx=" + context);
                ensureAdView().resume();
                return null;
            }
        });
        map.put("pauseBannerAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "pauseBannerAd: ctx=" + context);
                ensureAdView().pause();
                return null;
            }
        });
        // Uses NendFREFunction because getAsInt declares checked exceptions; args[0] must hold the
        // position bit mask.
        map.put("setBannerAdPosition", new NendFREFunction() {

            @Override
            FREObject callThrow(FREContext context, FREObject[] args)
                        throws Exception {
                Logger.d(TAG, "setBannerAdPosition: ctx=" + context);
                setPosition(args[0].getAsInt());
                return null;
            }
        });

        // No-op on Android
        map.put("outputLogBannerAd", NendExtension.NOP);
        return map;
    }

    @Override
    public void dispose() {
        Logger.d(TAG, "dispose");
        // Because this goes through ensureAdView, disposing before any other call still creates a
        // view just to pause and detach it.
        NendAdView adView = ensureAdView();
        adView.pause();
        // Clearing the listener stops later ad callbacks from reaching a context that has been
        // disposed.
        adView.setListener(null);
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
    }

    @Override
    public void onReceiveAd(NendAdView adView) {
        Logger.d(TAG, "onReceiveAd");
        // The view is attached only while it has no parent, so later loads do not add it again
        // (Android rejects adding a child that already has a parent).
        if (adView.getParent() == null) {
            // Uses the params from ensureAdView or setPosition, so a position chosen before the
            // first ad takes effect when the view is attached.
            getActivity().addContentView(adView, adView.getLayoutParams());
        }
        dispatchStatusEventAsync("nendBannerAdLoaded", "");
    }

    @Override
    public void onFailedToReceiveAd(NendAdView adView) {
        NendAdView.NendError error = adView.getNendError();
        Logger.d(TAG, "onFailedToReceiveAd: " + error.getCode() + " " + error.getMessage());
        // The payload is the NendError ordinal as a string, so it depends on the order in which
        // that enum declares its values.
        dispatchStatusEventAsync("nendBanerAdLoadFailed",
                    String.valueOf(error.ordinal()));
    }

    @Override
    public void onClick(NendAdView adView) {
        Logger.d(TAG, "onClick");
        dispatchStatusEventAsync("nendBannerAdClicked", "");
    }

    @Override
    public void onInformationButtonClick(NendAdView adView) {
        Logger.d(TAG, "onInformationButtonClick");
        dispatchStatusEventAsync("nendBannerAdInformationClicked", "");
    }

    @Override
    public void onDismissScreen(NendAdView adView) {
        // No-op
    }

    private NendAdView ensureAdView() {
        if (mAdView == null) {
            // Integer.parseInt throws NumberFormatException if the spot id is not a decimal
            // integer.
            mAdView = new NendAdView(getActivity(), Integer.parseInt(mSpotId),
                        mApiKey, mIsAdjustSize);
            // WRAP_CONTENT FrameLayout params are set at creation because setPosition casts the
            // params to FrameLayout.LayoutParams.
            mAdView.setLayoutParams(
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
            mAdView.setListener(this);
        }
        return mAdView;
    }

    private void setPosition(int pos) {
        // ORs the gravity of each matching bit; for example pos 40 (BOTTOM 8 + CENTER_HORIZONTAL
        // 32) gives BOTTOM | CENTER_HORIZONTAL, and bits outside the six flags are ignored.
        int gravity = 0;
        for (int i = 0; i < GRAVITIES.size(); i++) {
            int key = GRAVITIES.keyAt(i);
            if ((key & pos) != 0) {
                gravity |= GRAVITIES.valueAt(i);
            }
        }
        // Any axis left unset falls back to left or top, so pos 0 gives top-left and pos 2 (TOP
        // only) also gives top-left.
        if (!Gravity.isHorizontal(gravity)) {
            gravity |= Gravity.LEFT;
        }
        if (!Gravity.isVertical(gravity)) {
            gravity |= Gravity.TOP;
        }

        NendAdView adView = ensureAdView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        params.gravity = gravity;
        // Setting the params again makes the view lay out with the new gravity.
        adView.setLayoutParams(params);
    }
}
