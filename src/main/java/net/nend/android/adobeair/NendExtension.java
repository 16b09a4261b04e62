package net.nend.android.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * {@link FREExtension} class that the AIR runtime loads.
 */
public class NendExtension implements FREExtension {

    private static final String TAG = "NendExtension";

    /**
     * Function that does nothing and returns null.
     */
    static final FREFunction NOP = new FREFunction() {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            return null;
        }
    };

    @Override
    public void initialize() {
        Logger.d(TAG, "initialize");
    }

    /**
     * The context type is comma-separated: "BannerAd,spotId,apiKey,adjustSize",
     * "InterstitialAd" or "FullBoardAd,spotId,apiKey". Any other type gives null.
     */
    @Override
    public FREContext createContext(String contextType) {
        Logger.d(TAG, "createContext: " + contextType);
        // A limit of -1 keeps empty trailing fields, so "FullBoardAd,485," passes an empty API key
        // instead of dropping it. Too few fields throw ArrayIndexOutOfBoundsException, and a null
        // type throws NullPointerException.
        String[] params = contextType.split(",", -1);
        switch (params[0]) {
        case "BannerAd":
            // parseBoolean gives true only for "true" in any case; anything else, including an
            // empty field, gives false.
            return new BannerAdContext(params[1], params[2], Boolean.parseBoolean(params[3]));
        case "InterstitialAd":
            return new InterstitialAdContext();
        case "FullBoardAd":
            return new FullBoardAdContext(params[1], params[2]);
        default:
            return null;
        }
    }

    @Override
    public void dispose() {
        Logger.d(TAG, "dispose");
    }
}
