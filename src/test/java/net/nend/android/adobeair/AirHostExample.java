package net.nend.android.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays an AIR app: calls each ad format's functions in the order an app would and prints what
 * comes back. Run by name, with -Dnend.spotId and -Dnend.apiKey.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    private final AirHost mHost = new AirHost();

    @Test
    public void run() {
        String spotId = System.getProperty("nend.spotId", "3174");
        String apiKey = System.getProperty("nend.apiKey", "example-api-key");
        // The banner and full-board contexts get spot and key inside the context type, while the
        // interstitial gets them as function arguments.
        FREContext banner = mHost.createContext("BannerAd," + spotId + "," + apiKey + ",true");
        run(banner, "loadBannerAd");
        run(banner, "setBannerAdPosition", FREObject.newObject(34));
        run(banner, "hideBannerAd");
        run(banner, "showBannerAd");
        run(banner, "pauseBannerAd");
        run(banner, "resumeBannerAd");
        FREContext interstitial = mHost.createContext("InterstitialAd");
        run(interstitial, "loadInterstitialAd", FREObject.newObject(spotId),
                    FREObject.newObject(apiKey));
        run(interstitial, "showInterstitialAd", FREObject.newObject(spotId));
        FREContext fullBoard = mHost.createContext("FullBoardAd," + spotId + "," + apiKey);
        run(fullBoard, "loadFullBoardAd");
        run(fullBoard, "showFullBoardAd");
        // The contexts are disposed before the extension itself.
        banner.dispose();
        interstitial.dispose();
        fullBoard.dispose();
        mHost.mExtension.dispose();
        System.out.println("disposed");
    }

    private void run(FREContext context, String name, FREObject... args) {
        FREObject result = AirHost.call(context, name, args);
        System.out.println(name + " -> " + (result == null ? "null" : result.getAsInt()));
        for (String event : mHost.mEvents) {
            System.out.println("    event " + event);
        }
        // Clearing after each call keeps every printed event group tied to the call that raised
        // it.
        mHost.mEvents.clear();
    }
}
