/*
 * Drives the jdhcr game as its Unity script would. Each test builds MainActivity, then setUp makes
 * AdManager start the ad SDK and attach itself as a fragment, and the calls that follow reach the
 * ads for each placement. Ad loads and video callbacks are posted to the main looper, so their
 * effects appear only after ShadowLooper idles it. The tests check results by counting exact log
 * messages and the children of the activity's content frame, where a shown banner is added.
 */
package com.syrara.jdhcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syrara.ad.AdManager;
import com.syrara.ttad.AdSlotID;
import com.syrara.um.UMManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jdhcr game: its MainActivity, then AdManager called as the Unity script calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class JdhcrTest {
    /**
     * These are the exact messages that logged counts; the prefix is part of the logged text, so
     * an equal match needs it.
     */
    private static final String FULL_SCREEN_LOAD = "Android Log: FullScreenVideoAd Load...";
    private static final String FULL_SCREEN_SHOWN = "Android Log: FullVideoAd show";

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // AdManager keeps a private static Instance; clearing it stops GetInstance in this test
        // from returning one that an earlier test made for another activity.
        Field instance = AdManager.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static AdManager setUp() {
        AdManager.GetInstance().Init("GameManager");
        // This runs the work Init left on the main looper, so the tests see its effects, such as
        // the attached fragment and the loaded ads.
        ShadowLooper.idleMainLooper();
        return AdManager.GetInstance();
    }

    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(msg)).count();
    }

    private ViewGroup content() {
        // This is the frame that addContentView adds to; in these tests a shown banner is its only
        // child.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startSendsTheTestEvent() {
        assertEquals("com.syrara", activity.getPackageName());
        // Building the activity alone sends the test event once, and setUp sends it a second time.
        assertEquals(1, logged("event test"));
    }

    @Test
    public void setUpAttachesTheFragmentStartsPangleAndSendsTheTestEvent() {
        AdManager manager = setUp();
        assertSame(manager, activity.getFragmentManager().findFragmentByTag("AdManager"));
        // TTAdSdk logs init followed by the app id it was started with.
        assertEquals(1, logged("init " + AdSlotID.AppID));
        assertEquals(2, logged("event test"));
    }

    @Test
    public void loadedAdsAreReady() {
        setUp();
        assertTrue(AdManager.IsReady("FullScreenVideo"));
        assertTrue(AdManager.GetInstance().IsAdReady("Banner"));
    }

    @Test
    public void loadAdAsksForAnotherAd() {
        AdManager manager = setUp();
        AdManager.IsReady("FullScreenVideo");
        // setUp accounts for one load message; after a ready answer, LoadAd asks again, which
        // makes two.
        manager.LoadAd("FullScreenVideo");
        assertEquals(2, logged(FULL_SCREEN_LOAD));
    }

    @Test
    public void fullScreenVideoCloseSendsTheEventLoadsTheNextAndCallsUnity() {
        AdManager manager = setUp();
        AdManager.IsReady("FullScreenVideo");
        manager.ShowAd("FullScreenVideo");
        // At 15000 ms the posted complete-and-close callbacks run; the close sends the event,
        // calls Unity and starts the next load, whose answer has arrived by the assertions.
        ShadowLooper.idleMainLooper(TTFullScreenVideoAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(1, logged(FULL_SCREEN_SHOWN));
        assertEquals(1, logged("event FullScreenVideo"));
        // GameManager is the object name given to Init, and the message is empty.
        assertEquals(1, logged("GameManager.AdHandler(\"\")"));
        assertEquals(2, logged(FULL_SCREEN_LOAD));
        assertTrue(manager.IsAdReady("FullScreenVideo"));
    }

    @Test
    public void bannerShowsUntilClosed() {
        AdManager manager = setUp();
        AdManager.IsReady("Banner");
        manager.ShowAd("Banner");
        // ShowAd adds the view through runOnUiThread, and the test thread is the UI thread here,
        // so the view is there without idling.
        assertEquals(1, content().getChildCount());
        manager.CloseBanner();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void analyticsSendsEachEventWithItsId() {
        // Init comes first because Event passes the activity that Init stored as its context.
        UMManager.GetInstance().Init(activity);
        UMManager.Event("level_start");
        UMManager.Event("level_end");
        assertEquals(1, logged("event level_start"));
        assertEquals(1, logged("event level_end"));
    }

    @Test
    public void nothingLoadsOrShowsBeforeTheFirstReadyAnswer() {
        AdManager manager = setUp();
        // Before any IsReady answer these calls are expected to do nothing: the load count stays
        // at setUp's one and nothing shows.
        manager.LoadAd("FullScreenVideo");
        manager.ShowAd("FullScreenVideo");
        manager.ShowAd("Banner");
        ShadowLooper.idleMainLooper();
        assertEquals(1, logged(FULL_SCREEN_LOAD));
        assertEquals(0, logged(FULL_SCREEN_SHOWN));
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void emptySlotIdIsNeverReady() {
        String slot = AdSlotID.FullScressVedio;
        // An empty slot id makes every load fail, so the ad never becomes ready; the finally
        // restores the static field for later tests.
        AdSlotID.FullScressVedio = "";
        try {
            setUp();
            assertFalse(AdManager.IsReady("FullScreenVideo"));
        } finally {
            AdSlotID.FullScressVedio = slot;
        }
    }

    @Test
    public void aNameThatIsNoPlacementIsNoAd() {
        AdManager manager = setUp();
        AdManager.IsReady("Banner");
        // Splash is no placement, so the ready answer is false and both load and show do nothing.
        assertFalse(manager.IsAdReady("Splash"));
        manager.LoadAd("Splash");
        manager.ShowAd("Splash");
        ShadowLooper.idleMainLooper();
        assertEquals(1, logged(FULL_SCREEN_LOAD));
        assertEquals(0, content().getChildCount());
    }
}
