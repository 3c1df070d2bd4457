/*
 * Drives AppActivity's static methods the way the C++ game would, while the stubbed vivo SDK
 * answers loads on the main looper and ShadowAppActivity records every callback. Each test starts
 * the ad SDK or leaves it off, creates the game, advances the looper, then checks what the game
 * heard and the native ads' containers. Timing rests on the stubs: load answers are posted with no
 * delay, and a reward video is cached 500 ms after it is ready.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game's calls into AppActivity; the shadow does the game's part and records what it hears. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class AppActivityTest {
    private AppActivity game;

    /**
     * gameHeard is static and outlives a test, so it is emptied before each one.
     */
    @Before
    public void clearWhatTheGameHeard() {
        ShadowAppActivity.gameHeard.clear();
    }

    /** Starts the ad SDK the way the program does: the consent gate, with consent stored. */
    private void startAdSdk() {
        // The stub VivoAdManager answers loads only for the application that started it, and each
        // test has its own application, so a test that wants ads must call this itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Application.MODE_PRIVATE)
                .edit().putInt("userPrivate", 1).commit();
        Robolectric.setupActivity(PrivacyActivity.class);
    }

    private void startGame() {
        game = Robolectric.setupActivity(AppActivity.class);
        idle();
    }

    private void idle() {
        // One second covers the load answers, posted with no delay, and the video's cache 500 ms
        // after ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The container of the native ad of that type: they are added in the order the three loads answer. */
    private FrameLayout nativeContainer(int type) {
        // The three loads are posted in the loop's order 1, 2, 3 with no delay, and the looper
        // runs them in that order, so child type - 1 belongs to that type.
        ViewGroup content = game.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(type - 1);
    }

    private void assertGameHeard(String... calls) {
        assertEquals(Arrays.asList(calls), ShadowAppActivity.gameHeard);
    }

    @Test
    public void cachedVideoPlaysRewardsAndLoadsAgain() {
        startAdSdk();
        startGame();
        assertTrue(AppActivity.hasVideo());

        AppActivity.showVideo();
        idle();
        assertGameHeard("video true");
        // The one-second idle after the show also ran the fresh load and its 500 ms cache, so a
        // video is ready again.
        assertTrue(AppActivity.hasVideo());
    }

    @Test
    public void videoPolledBetweenReadyAndCachedKeepsTheReadyAd() {
        startAdSdk();
        game = Robolectric.setupActivity(AppActivity.class);
        // After 100 ms the load has answered ready but the cache, due at 500 ms, has not come, so
        // hasVideo is false; 450 ms more brings the clock to 550 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(AppActivity.hasVideo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));

        AppActivity.showVideo();
        idle();
        assertGameHeard("video true");
    }

    @Test
    public void videoWithNothingCachedGivesFalseAtOnceAndStartsALoad() {
        // The game is created before the ad SDK starts, so its video load fails; later, showVideo
        // answers false at once and its new load succeeds.
        startGame();
        assertFalse(AppActivity.hasVideo());
        startAdSdk();

        AppActivity.showVideo();
        idle();
        assertGameHeard("video false");
        assertTrue(AppActivity.hasVideo());
    }

    @Test
    public void nativeAdsShowCachedHideAndLoadAfreshEveryFourthShow() {
        startAdSdk();
        startGame();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeContainer(1).getLayoutParams()).gravity);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeContainer(2).getLayoutParams()).gravity);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) nativeContainer(3).getLayoutParams()).gravity);
        FrameLayout container = nativeContainer(1);
        View cached = container.getChildAt(0);
        assertEquals(View.INVISIBLE, container.getVisibility());

        AppActivity.showNativeAd(1);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertGameHeard("native 1");
        AppActivity.hideNativeAd(1);
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // Shows two and three reuse the cached view; the fourth empties the container at once and
        // starts a new load, whose view arrives only after idle.
        AppActivity.showNativeAd(1);
        AppActivity.showNativeAd(1);
        AppActivity.showNativeAd(1);
        assertEquals(0, container.getChildCount());
        idle();
        assertNotSame(cached, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertGameHeard("native 1", "native 1", "native 1", "native 1");
    }

    @Test
    public void nativeAdThatFailsToLoadGivesZeroAndHideBeforeInitDoesNothing() {
        new NativeAd().hideNativeExpress();
        startGame();
        // No ad SDK was started, so type 2's load failed and the show reports 0.
        AppActivity.showNativeAd(2);
        idle();
        assertGameHeard("native 0");
    }

    @Test
    public void closingTheNativeAdTellsTheGameAndEmptiesTheContainer() {
        startAdSdk();
        startGame();
        AppActivity.showNativeAd(3);
        FrameLayout container = nativeContainer(3);
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // Child 1 of the stub view is its close control, added after the ad's word.
        adView.getChildAt(1).performClick();
        idle();
        assertGameHeard("native 1", "native closed");
        assertEquals(0, container.getChildCount());
    }
}
