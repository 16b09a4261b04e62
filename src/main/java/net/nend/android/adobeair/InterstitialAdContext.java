/*
 * Drives nend's static interstitial API and, unlike the banner and full board contexts, holds no
 * spot data: the spot id and key come as arguments to each load and show. The constructor
 * registers this context through the static NendAdInterstitial.setListener. Load results and click
 * types arrive through the callbacks that carry a spot id, and go to ActionScript as status events
 * with that id. showInterstitialAd returns the ordinal of the show result to the caller, and the
 * callbacks without a spot id are ignored.
 */
package net.nend.android.adobeair;

import android.text.TextUtils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import net.nend.android.NendAdInterstitial;

/**
 * {@link FREContext} class for interstitial ads.
 */
class InterstitialAdContext extends FREContext implements
            NendAdInterstitial.OnClickListenerSpot,
            NendAdInterstitial.OnCompletionListenerSpot {

    private static final String TAG = "InterstitialAdContext";

    /**
     * Registers through a static setter in the constructor, so callbacks can reach this context
     * before any load; dispose does not undo this registration.
     */
    InterstitialAdContext() {
        NendAdInterstitial.setListener(this);
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put("loadInterstitialAd", new NendFREFunction() {

            @Override
            FREObject callThrow(FREContext context, FREObject[] args)
                        throws Exception {
                Logger.d(TAG, "loadInterstitialAd: ctx=" + context);
                // args[0] is the spot id as a string and must parse as an int; args[1] is the API
                // key, and loadAd takes the key before the spot id.
                int spotId = Integer.parseInt(args[0].getAsString());
                String apiKey = args[1].getAsString();
                NendAdInterstitial.loadAd(getActivity(), apiKey, spotId);
                return null;
            }
        });
        map.put("showInterstitialAd", new NendFREFunction() {

            @Override
            FREObject callThrow(FREContext context, FREObject[] args)
                        throws Exception {
                String spotIdStr = args[0].getAsString();
                Logger.d(TAG, "showInterstitialAd: ctx=" + context + ", spot=" + spotIdStr);
                // An empty or null spot string shows without a spot id; any other value is parsed
                // and shows that spot. The result enum's ordinal goes back to ActionScript as an
                // integer.
                return FREObject.newObject((!TextUtils.isEmpty(spotIdStr)
                            ? NendAdInterstitial.showAd(getActivity(),
                                        Integer.parseInt(spotIdStr),
                                        InterstitialAdContext.this)
                            : NendAdInterstitial.showAd(getActivity(),
                                        InterstitialAdContext.this)).ordinal());
            }
        });
        map.put("dismissInterstitialAd", new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Logger.d(TAG, "dismissInterstitialAd: ctx=" + context);
                NendAdInterstitial.dismissAd();
                return null;
            }
        });
        map.put("enableAutoReloadInterstitialAd", new NendFREFunction() {

            @Override
            FREObject callThrow(FREContext context, FREObject[] args)
                        throws Exception {
                boolean isEnabled = args[0].getAsBool();
                Logger.d(TAG, "enableAutoReloadInterstitialAd: ctx=" + context
                            + ", flag=" + isEnabled);
                // This is a static field, so the flag applies across the whole process rather than
                // to this context alone.
                NendAdInterstitial.isAutoReloadEnabled = isEnabled;
                return null;
            }
        });

        // No-op on Android
        map.put("outputLogInterstitialAd", NendExtension.NOP);

        return map;
    }

    @Override
    public void dispose() {
        Logger.d(TAG, "dispose");
    }

    /**
     * Ignored because click events are handled in the overload that carries a spot id.
     */
    @Override
    public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType) {
        // No-op
    }

    @Override
    public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType, int spotId) {
        Logger.d(TAG, "onClick: " + spotId);
        // Only the three listed click types send events; any other type is dropped.
        switch (clickType) {
        case INFORMATION:
            dispatchStatusEventAsync("nendInterstitialAdInformationClicked",
                        String.valueOf(spotId));
            break;
        case DOWNLOAD:
            dispatchStatusEventAsync("nendInterstitialAdDownloadClicked",
                        String.valueOf(spotId));
            break;
        case CLOSE:
            dispatchStatusEventAsync("nendInterstitialAdCloseClicked",
                        String.valueOf(spotId));
            break;
        default:
            break;
        }
    }

    @Override
    public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode status) {
        // No-op
    }

    @Override
    public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode status, int spotId) {
        Logger.d(TAG, "onCompletion: " + spotId);
        // On failure the payload is "spotId,ordinal-1"; for example, spot 5 with a status at
        // ordinal 2 sends "5,1".
        if (status == NendAdInterstitial.NendAdInterstitialStatusCode.SUCCESS) {
            dispatchStatusEventAsync("nendInterstitialAdLoaded", String.valueOf(spotId));
        } else {
            dispatchStatusEventAsync("nendInterstitialAdLoadFailed",
                        spotId + "," + (status.ordinal() - 1));
        }
    }
}
