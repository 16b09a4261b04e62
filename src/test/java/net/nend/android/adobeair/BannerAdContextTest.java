package net.nend.android.adobeair;

import static net.nend.android.adobeair.AirHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdContextTest {

    private final AirHost mHost = new AirHost();
    private final FREContext mContext = mHost.createContext("BannerAd,3174,key,false");

    /**
     * The "Ad" placeholder sits directly inside the NendAdView, so its parent is the banner; if
     * nothing loaded, findByText gives null and getParent throws.
     */
    private View loadedBanner() {
        call(mContext, "loadBannerAd");
        return (View) mHost.findByText("Ad").getParent();
    }

    @Test
    public void loadAddsTheBannerOnce() {
        View banner = loadedBanner();
        // A second load must not add a second banner: content keeps one child, yet each load still
        // sends its own loaded event.
        call(mContext, "loadBannerAd");
        assertSame(mHost.content(), banner.getParent());
        assertEquals(1, mHost.content().getChildCount());
        assertEquals(Arrays.asList("nendBannerAdLoaded:", "nendBannerAdLoaded:"), mHost.mEvents);
    }

    @Test
    public void failedLoadSendsTheErrorOrdinal() {
        // Spot 0 fails with INVALID_SPOT_ID, and the level carries its ordinal 0, not its getCode
        // value 1.
        call(mHost.createContext("BannerAd,0,key,false"), "loadBannerAd");
        assertNull(mHost.findByText("Ad"));
        assertEquals(Arrays.asList("nendBanerAdLoadFailed:0"), mHost.mEvents);
    }

    @Test
    public void hideAndShowToggleGone() {
        View banner = loadedBanner();
        call(mContext, "hideBannerAd");
        assertEquals(View.GONE, banner.getVisibility());
        call(mContext, "showBannerAd");
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void pausedBannerLoadsOnlyAfterResume() {
        call(mContext, "pauseBannerAd");
        call(mContext, "loadBannerAd");
        assertEquals(0, mHost.mEvents.size());
        call(mContext, "resumeBannerAd");
        assertEquals(Arrays.asList("nendBannerAdLoaded:"), mHost.mEvents);
    }

    @Test
    public void positionFlagsGiveGravity() {
        View banner = loadedBanner();
        call(mContext, "setBannerAdPosition", FREObject.newObject(34));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        call(mContext, "setBannerAdPosition", FREObject.newObject(0));
        assertEquals(Gravity.LEFT | Gravity.TOP,
                    ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void clicksSendEvents() {
        // A click on the banner view reaches its own click listener, while the "i" part has a
        // listener of its own that reports the information click.
        loadedBanner().performClick();
        mHost.findByText("i").performClick();
        assertEquals(Arrays.asList("nendBannerAdLoaded:", "nendBannerAdClicked:",
                    "nendBannerAdInformationClicked:"), mHost.mEvents);
    }

    @Test
    public void disposeDetachesAndSilencesTheBanner() {
        View banner = loadedBanner();
        // After dispose the banner is detached; the later click and the resume, which would
        // otherwise run loadAd again, add no events, leaving only the first load.
        mContext.dispose();
        assertNull(banner.getParent());
        banner.performClick();
        call(mContext, "resumeBannerAd");
        assertEquals(Arrays.asList("nendBannerAdLoaded:"), mHost.mEvents);
    }
}
