/*
 * Drives the hole game as its Unity script would. Each test builds MainActivity, which logs the
 * SDK's init success, then calls MpgSdkUtil and advances the main looper's clock with play, so
 * posted ad callbacks and retries run. Results are read back by counting exact log messages, so
 * the constants below must match the logged text to the character. Tests that pass an empty key to
 * initSDK make the SDK refuse every ad, and that is how they reach the failure paths.
 */
package com.syrara.hole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.example.smalitest.utils.BannerTimerTask;
import com.example.smalitest.utils.FullScreenTimerTask;
import com.example.smalitest.utils.MpgSdkUtil;
import com.meta.android.mpg.cm.MetaAdApi;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hole game: its MainActivity, then MpgSdkUtil called as the Unity script calls it. Times follow
 * Robolectric's clock (instrumentedPackages in robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class HoleTest {
    /**
     * This is the line MetaAdApi.showVideoAd logs for the answered reward video's position;
     * FULL_SCREEN has the same form.
     */
    private static final String REWARD_WITH_ANSWER = "video 999113300 plays";
    private static final String FULL_SCREEN = "video 999113301 plays";
    /**
     * The separator is a full-width colon; logged compares text exactly, so it must stay as
     * written.
     */
    private static final String BANNER_SHOWN = "showBanner ： onAdShow";

    /**
     * MpgSdkUtil's show flags and its private banner close counter are static, so each test resets
     * them here, the counter through reflection, instead of starting from an earlier test's
     * values.
     */
    @Before
    public void resetSharedState() throws Exception {
        MpgSdkUtil.isRewardAdShow = false;
        MpgSdkUtil.isFullScreenAdShow = false;
        Field closes = MpgSdkUtil.class.getDeclaredField("bannerCloseTimes");
        closes.setAccessible(true);
        closes.setInt(null, 0);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void play(long seconds) {
        // This advances the main looper's clock by that many seconds and runs the tasks that fall
        // due in that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static long logged(String msg) {
        // Counts entries with any tag whose message equals msg exactly; a partial match does not
        // count.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer-N, so this counts live timer threads; the test
        // takes a baseline first because threads from earlier tests may still be alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void startInitsTheAdSdkAndUnityAndSchedulesOneTimerATask() {
        long timers = timerThreads();
        MainActivity activity = start();
        assertEquals(1, logged("onInitSuccess"));
        assertSame(activity, UnityPlayer.currentActivity);
        // Two new timer threads means one Timer for each of the two scheduled tasks.
        assertEquals(timers + 2, timerThreads());
    }

    @Test
    public void rewardVideoAnswersTrueAndRefusesASecondWhileOpen() {
        start();
        MpgSdkUtil.showRewardVideoWithUnityCallback();
        play(1);
        // This second call comes while the first video plays and must not start another, so only
        // one play line is expected.
        MpgSdkUtil.showRewardVideoWithUnityCallback();
        // Together with the earlier second, this is 16 s, past the 15 s close, when the answer
        // goes to Unity.
        play(MetaAdApi.VIDEO_MILLIS / 1000);
        assertEquals(1, logged(REWARD_WITH_ANSWER));
        assertEquals(1, logged("MyObj.myAdCallback(\"true\")"));
    }

    @Test
    public void rewardVideoAnswersFalseWhenTheSdkFailedToStart() {
        start();
        // With an empty key init fails, so the show is answered at once on this thread and no play
        // is needed.
        MpgSdkUtil.initSDK(RuntimeEnvironment.getApplication(), "");
        MpgSdkUtil.showRewardVideoWithUnityCallback();
        assertEquals(1, logged("MyObj.myAdCallback(\"false\")"));
    }

    @Test
    public void rewardVideoWithoutAnswerRewardsAndTellsUnityNothing() {
        start();
        MpgSdkUtil.showRewardVideo();
        play(MetaAdApi.VIDEO_MILLIS / 1000);
        assertEquals(1, logged("onAdReward"));
        // No message with the Unity tag means UnitySendMessage was never called.
        assertEquals(0, ShadowLog.getLogsForTag("Unity").size());
    }

    @Test
    public void bannerShows() {
        start();
        MpgSdkUtil.showBanner();
        play(1);
        assertEquals(1, logged(BANNER_SHOWN));
    }

    @Test
    public void closedBannerComesBackAfterAMinuteForClosesOneToFour() {
        start();
        MpgSdkUtil.showBanner();
        play(1);
        // The close is pressed at 1 s, and the banner should come back at 61 s and not before.
        MetaAdApi.get().closeBanner();
        play(59);
        assertEquals(1, logged(BANNER_SHOWN));
        play(1);
        // Closes two to four each bring the banner back after 60 s, and the fifth does not, so the
        // count is 1 + 4 = 5.
        for (int close = 2; close <= 5; close++) {
            MetaAdApi.get().closeBanner();
            play(61);
        }
        assertEquals(5, logged(BANNER_SHOWN));
    }

    @Test
    public void failedBannerAsksAgainFifteenSecondsLater() throws InterruptedException {
        start();
        MpgSdkUtil.initSDK(RuntimeEnvironment.getApplication(), "");
        MpgSdkUtil.showBanner();
        // The failed show is retried 15 s later, so there is still one attempt at 14 s and there
        // are two at 15 s.
        play(14);
        assertEquals(1, logged("showBanner"));
        play(1);
        assertEquals(2, logged("showBanner"));
        // On the banner timer's thread, which has no Looper, the failure leaves the thread free.
        Thread timer = new Thread(new BannerTimerTask());
        timer.start();
        // The 5 s limit only bounds the wait; a thread still alive after it would mean the failure
        // path blocked.
        timer.join(5000);
        assertFalse(timer.isAlive());
        MpgSdkUtil.initSDK(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY");
        play(15);
        assertEquals(2, logged(BANNER_SHOWN)); // the main thread's pending retry and the timer's
    }

    @Test
    public void fullScreenVideoShowsOnceThreeMinutesHavePassedSinceInit() {
        start();
        // At 181 s the call falls just past the 180 s cooldown counted from init.
        play(181);
        MpgSdkUtil.showFullScreenAd();
        play(1);
        assertEquals(1, logged(FULL_SCREEN));
        assertEquals(1, logged("onAdShow"));
    }

    @Test
    public void fullScreenVideoIsRefusedWithinThreeMinutesOfInitOrOfTheLastShown() {
        start();
        play(179);
        // At 179 s the cooldown from init has not yet passed, so nothing plays.
        MpgSdkUtil.showFullScreenAd();
        assertEquals(0, logged(FULL_SCREEN));
        play(2);
        MpgSdkUtil.showFullScreenAd();
        // The show came at 181 s; now, at 360 s, the cooldown counts from that show and refuses
        // again.
        play(179);
        MpgSdkUtil.showFullScreenAd();
        assertEquals(1, logged(FULL_SCREEN));
        play(2);
        // At 362 s, 181 s after the last show, the second video plays.
        MpgSdkUtil.showFullScreenAd();
        assertEquals(2, logged(FULL_SCREEN));
    }

    @Test
    public void bannerTimerTaskShowsTheBanner() {
        start();
        // The task runs directly on the test thread, which owns the main looper, so the onAdShow
        // it posts runs during play.
        new BannerTimerTask().run();
        play(1);
        assertEquals(1, logged(BANNER_SHOWN));
    }

    @Test
    public void fullScreenTimerTaskShowsTheVideoOnceTheCooldownHasPassed() {
        start();
        play(181);
        new FullScreenTimerTask().run();
        play(1);
        assertEquals(1, logged(FULL_SCREEN));
    }
}
