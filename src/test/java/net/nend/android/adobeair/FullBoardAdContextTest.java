package net.nend.android.adobeair;

import static net.nend.android.adobeair.AirHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.fre.FREContext;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullBoardAdContextTest {

    private final AirHost mHost = new AirHost();
    private final FREContext mContext = mHost.createContext("FullBoardAd,485,key");

    @Test
    public void showsOnlyALoadedAd() {
        // Before any load there is nothing to show: no overlay appears and no event is sent.
        call(mContext, "showFullBoardAd");
        assertNull(mHost.findByText("Ad"));
        call(mContext, "loadFullBoardAd");
        call(mContext, "showFullBoardAd");
        mHost.findByText("Ad").performClick();
        // Close removes the overlay and reports dismissal, which arrives as the closed event.
        mHost.findByText("Close").performClick();
        assertNull(mHost.findByText("Ad"));
        assertEquals(Arrays.asList("nendFullBoardAdLoaded:", "nendFullBoardAdShown:",
                    "nendFullBoardAdClicked:", "nendFullBoardAdClosed:"), mHost.mEvents);
    }

    @Test
    public void failedLoadSendsTheErrorOrdinal() {
        // split with limit -1 keeps the trailing empty field, so the key is "" and the loader
        // fails with INVALID_API_KEY, whose ordinal is 1.
        call(mHost.createContext("FullBoardAd,485,"), "loadFullBoardAd");
        assertEquals(Arrays.asList("nendFullBoardAdLoadFailed:1"), mHost.mEvents);
    }

    @Test
    public void disposeStopsEvents() {
        call(mContext, "loadFullBoardAd");
        call(mContext, "showFullBoardAd");
        mContext.dispose();
        mHost.findByText("Close").performClick();
        call(mContext, "showFullBoardAd");
        assertEquals(Arrays.asList("nendFullBoardAdLoaded:", "nendFullBoardAdShown:"),
                    mHost.mEvents);
    }
}
