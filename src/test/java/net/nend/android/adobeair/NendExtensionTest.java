/*
 * Checks the extension's dispatch on the context type and two behaviours shared by all contexts.
 * Functions that do nothing return null, and a function whose body fails also returns null instead
 * of throwing; in both cases no status event is sent.
 */
package net.nend.android.adobeair;

import static net.nend.android.adobeair.AirHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NendExtensionTest {

    private final AirHost mHost = new AirHost();

    @Test
    public void createsTheContextThatTheTypeNames() {
        assertTrue(mHost.createContext("BannerAd,3174,key,true") instanceof BannerAdContext);
        assertTrue(mHost.createContext("InterstitialAd") instanceof InterstitialAdContext);
        assertTrue(mHost.createContext("FullBoardAd,485,key") instanceof FullBoardAdContext);
        // Called on the extension itself because AirHost.createContext would dereference the null
        // it returns.
        assertNull(mHost.mExtension.createContext("NativeAd"));
        mHost.mExtension.dispose();
    }

    @Test
    public void noOpFunctionsReturnNothing() {
        // None of these calls may send a status event, checked below over all three contexts.
        assertNull(call(mHost.createContext("BannerAd,1,key,false"), "outputLogBannerAd"));
        assertNull(call(mHost.createContext("InterstitialAd"), "outputLogInterstitialAd"));
        assertNull(call(mHost.createContext("FullBoardAd,1,key"), "setFullBoardAdBackgroundColor",
                    FREObject.newObject(0)));
        assertEquals(0, mHost.mEvents.size());
    }

    @Test
    public void aThrowingFunctionReturnsNull() {
        FREContext interstitial = mHost.createContext("InterstitialAd");
        // A spot id that is not a number makes the function fail inside; NendFREFunction logs the
        // exception and returns null, and no load event is sent.
        assertNull(call(interstitial, "loadInterstitialAd", FREObject.newObject("spot"),
                    FREObject.newObject("key")));
        // With no arguments at all, the function fails reading its spot id and likewise returns
        // null.
        assertNull(call(interstitial, "showInterstitialAd"));
        assertEquals(0, mHost.mEvents.size());
    }
}
