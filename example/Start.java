import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.smalitest.utils.MpgSdkUtil;
import com.syrara.ad.AdManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts each game's MainActivity under Robolectric, then makes the calls that the game's Unity
 * scripts make, and prints what the code logs and what Unity receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void hole() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(com.syrara.hole.MainActivity.class).setup();
        MpgSdkUtil.showRewardVideoWithUnityCallback();
        play(1);
        MpgSdkUtil.showRewardVideoWithUnityCallback(); // refused: the first one is open
        play(20);
        MpgSdkUtil.showRewardVideo();
        play(20);
        MpgSdkUtil.showBanner();
        MpgSdkUtil.showFullScreenAd(); // refused: within 180 s of init
        play(150);
        MpgSdkUtil.showFullScreenAd();
        play(20);
    }

    @Test
    public void jdhcr() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(com.syrara.jdhcr.MainActivity.class).setup();
        AdManager.GetInstance().Init("GameManager");
        play(1);
        AdManager.IsReady("FullScreenVideo");
        AdManager.IsReady("Splash"); // false: no such placement
        AdManager.GetInstance().ShowAd("FullScreenVideo");
        play(20);
        AdManager.GetInstance().ShowAd("Banner");
        play(1);
        AdManager.GetInstance().CloseBanner();
        play(1);
    }
}
