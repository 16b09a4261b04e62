package net.nend.android.adobeair;

import static net.nend.android.adobeair.AirHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdContextTest {

    private final AirHost mHost = new AirHost();
    private final FREContext mContext = mHost.createContext("InterstitialAd");

    /** The ad SDK's state is static: closes what an earlier test left shown. */
    @Before
    public void setUp() {
        // Auto-reload goes off first so that dismissing a leftover overlay does not reload its
        // spot and send an event; dismissing then frees the screen, or every show would return 2.
        call(mContext, "enableAutoReloadInterstitialAd", FREObject.newObject(false));
        call(mContext, "dismissInterstitialAd");
    }

    private void load(String spotId) {
        call(mContext, "loadInterstitialAd", FREObject.newObject(spotId),
                    FREObject.newObject("key"));
    }

    private int show(String spotId) {
        return call(mContext, "showInterstitialAd", FREObject.newObject(spotId)).getAsInt();
    }

    @Test
    public void loadSendsTheSpotOrTheFailure() {
        load("7");
        load("0");
        // A successful load carries the spot id as its level, e.g. "7".
        assertEquals(Arrays.asList("nendInterstitialAdLoaded:7",
                    "nendInterstitialAdLoadFailed:0,0"), mHost.mEvents);
    }

    @Test
    public void showReturnsTheResultOrdinal() {
        load("8");
        assertEquals(0, show("8"));
        assertNotNull(mHost.findByText("Download"));
        // A second show while the overlay is up returns 2 without adding another one.
        assertEquals(2, show("8"));
        call(mContext, "dismissInterstitialAd");
        assertNull(mHost.findByText("Download"));
        // Showing consumed spot 8's load, and with auto-reload off the dismiss did not load it
        // again, so nothing is ready and the result is 1.
        assertEquals(1, show(""));
    }

    @Test
    public void clicksSendTheSpot() {
        load("9");
        show("9");
        // The information part leaves the ad on screen, while Download closes it, so Download can
        // still be found and clicked.
        mHost.findByText("i").performClick();
        mHost.findByText("Download").performClick();
        assertNull(mHost.findByText("Download"));
        load("9");
        show("");
        // Close sends the close click and removes the overlay; with auto-reload off no third
        // loaded event follows.
        mHost.findByText("Close").performClick();
        assertNull(mHost.findByText("Close"));
        assertEquals(Arrays.asList("nendInterstitialAdLoaded:9",
                    "nendInterstitialAdInformationClicked:9", "nendInterstitialAdDownloadClicked:9",
                    "nendInterstitialAdLoaded:9", "nendInterstitialAdCloseClicked:9"), mHost.mEvents);
    }

    @Test
    public void autoReloadLoadsAClosedSpotAgain() {
        // This leaves auto-reload on and an ad on screen after the test; setUp of the next test
        // undoes both.
        call(mContext, "enableAutoReloadInterstitialAd", FREObject.newObject(true));
        load("10");
        show("10");
        // Dismissing with auto-reload on loads spot 10 again, which sends the second loaded event
        // and lets the next show succeed with 0.
        call(mContext, "dismissInterstitialAd");
        assertEquals(Arrays.asList("nendInterstitialAdLoaded:10", "nendInterstitialAdLoaded:10"),
                    mHost.mEvents);
        assertEquals(0, show("10"));
    }
}
