/*
 * Creates one full board loader on demand from the constructor's spot id and key, and keeps the
 * most recently loaded ad so showFullBoardAd can display it over the activity. Load success or
 * failure, and the ad's show, dismiss and click callbacks, go to ActionScript as status events.
 * Showing does nothing until a load has succeeded. dispose drops the held ad and detaches its
 * listener, but keeps the loader.
 */
package net.nend.android.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import net.nend.android.NendAdFullBoard;
import net.nend.android.NendAdFullBoardLoader;

/**
 * {@link FREContext} class for full board ads.
 */
class FullBoardAdContext extends FREContext implements NendAdFullBoard.FullBoardAdListener {

    private static final String TAG = "FullBoardAdContext";

    private final String mSpotId;
    private final String mApiKey;
    /**
     * Created on the first load and reused by every later load.
     */
    private NendAdFullBoardLoader mAdLoader = null;
    /**
     * Null until the first successful load and after dispose; each success replaces it.
     */
    private NendAdFullBoard mAd = null;

    FullBoardAdContext(String spotId, String apiKey) {
        mSpotId = spotId;
        mApiKey = apiKey;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put("loadFullBoardAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "loadFullBoardAd: ctx=" + context);
                // A failed load leaves any earlier ad in mAd, so showFullBoardAd still shows that
                // older ad.
                ensureAdLoader().loadAd(new NendAdFullBoardLoader.Callback() {

                    @Override
                    public void onSuccess(NendAdFullBoard nendAdFullBoard) {
                        Logger.d(TAG, "onSuccess");
                        mAd = nendAdFullBoard;
                        // The listener is set on each new ad so that its show, dismiss and click
                        // callbacks reach this context.
                        mAd.setAdListener(FullBoardAdContext.this);
                        dispatchStatusEventAsync("nendFullBoardAdLoaded", "");
                    }

                    @Override
                    public void onFailure(NendAdFullBoardLoader.FullBoardAdError error) {
                        Logger.d(TAG, "onFailure: " + error.name());
                        // The payload is the error's enum ordinal as a string.
                        dispatchStatusEventAsync("nendFullBoardAdLoadFailed",
                                    String.valueOf(error.ordinal()));
                    }
                });
                return null;
            }
        });
        map.put("showFullBoardAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "showFullBoardAd: ctx=" + context);
                // Without a loaded ad, the call returns quietly and sends no event.
                if (mAd != null) {
                    mAd.show(getActivity());
                }
                return null;
            }
        });

        // No-op on Android
        map.put("setFullBoardAdBackgroundColor", NendExtension.NOP);
        return map;
    }

    @Override
    public void dispose() {
        Logger.d(TAG, "dispose");
        if (mAd != null) {
            mAd.setAdListener(null);
            mAd = null;
        }
    }

    // ad's listener

    @Override
    public void onShowAd(NendAdFullBoard nendAdFullBoard) {
        Logger.d(TAG, "onShowAd");
        dispatchStatusEventAsync("nendFullBoardAdShown", "");
    }

    @Override
    public void onDismissAd(NendAdFullBoard nendAdFullBoard) {
        Logger.d(TAG, "onDismissAd");
        dispatchStatusEventAsync("nendFullBoardAdClosed", "");
    }

    @Override
    public void onClickAd(NendAdFullBoard nendAdFullBoard) {
        Logger.d(TAG, "onClickAd");
        dispatchStatusEventAsync("nendFullBoardAdClicked", "");
    }

    private NendAdFullBoardLoader ensureAdLoader() {
        if (mAdLoader == null) {
            // Integer.parseInt throws NumberFormatException on the first load if the spot id is
            // not a decimal integer.
            mAdLoader = new NendAdFullBoardLoader(getActivity(), Integer.parseInt(mSpotId),
                        mApiKey);
        }
        return mAdLoader;
    }
}
