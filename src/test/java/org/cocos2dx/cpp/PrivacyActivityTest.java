/*
 * Walks the start of the app, from PrivacyActivity through SplashActivity to AppActivity.
 * nextStarted takes each started intent and the next activity is built from it, with the main
 * looper advanced so the stub splash can answer and time out. Consent lives in the user_info
 * preferences under userPrivate, which decides whether the dialog shows.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yuntu.zhipai.vivo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The start: consent gate, splash, game. The agree test is also the README's way to start the app. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives every test a fresh application, so values stored here do not reach the
     * next test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("user_info", Application.MODE_PRIVATE);

    @Test
    public void firstLaunchAgreeStoresConsentAndLeadsThroughTheSplashToTheGame() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        Spanned text = (Spanned) ((TextView) privacy.findViewById(R.id.privacy)).getText();
        // The consent text must carry four links.
        assertEquals(4, text.getSpans(0, text.length(), URLSpan.class).length);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.privacy_disagree).getVisibility());

        privacy.findViewById(R.id.privacy_agree).performClick();
        assertEquals(1, prefs.getInt("userPrivate", 0));
        // The stub initSdk sets privacyAgreed back to false, so true here means onPrivacyAgreed
        // ran after the union SDK was started with the application.
        assertSame(app, VivoUnionSDK.context);
        assertTrue(VivoUnionSDK.privacyAgreed);
        assertTrue(privacy.isFinishing());

        // Built from the intent PrivacyActivity started, so the splash gets what it was sent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                nextStarted(SplashActivity.class)).setup().get();
        // idle runs the posted load answer, so the splash view is shown and the activity stays;
        // the stub's time-over comes 3000 ms later.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(AppActivity.class, nextStarted(AppActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A video ready 500 ms after the game's load answered shows that the ad SDK started on
        // agree reaches the game.
        assertTrue(AppActivity.hasVideo());
    }

    @Test
    public void disagreeKillsTheProcessAndStoresNothing() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        privacy.findViewById(R.id.privacy_disagree).performClick();
        // ShadowProcess records the kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(prefs.contains("userPrivate"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        prefs.edit().putInt("userPrivate", 1).commit();
        assertTrue(Robolectric.setupActivity(PrivacyActivity.class).isFinishing());
        nextStarted(SplashActivity.class);
    }

    @Test
    public void splashThatFailsToLoadOpensTheGame() {
        // The ad SDK is not started, so the splash load fails.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The failure is posted, so only after idle has onAdFailed called startGame.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        nextStarted(AppActivity.class);
    }

    private Intent nextStarted(Class<?> activity) {
        // Consumes a started intent; when none was started it is null and the next line throws,
        // failing the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
