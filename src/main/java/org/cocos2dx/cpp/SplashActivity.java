/*
 * Shows a splash ad in a bare FrameLayout, then hands over to AppActivity. The container is set as
 * content before the load because the ad's view arrives later through onAdReady and is added to
 * it. Failure, skip and time-over all end in startGame, which starts the game and finishes this
 * activity so the splash leaves the back stack.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Splash ad, full screen. When it is skipped, its time is over or it fails to load, the game opens.
 */
public class SplashActivity extends Activity {
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = new FrameLayout(this);
        setContentView(adContainer);

        AdParams adParams = new AdParams.Builder(Constants.SPLASH_ID).build();
        new UnifiedVivoSplashAd(this, splashAdListener, adParams).loadAd();
    }

    //开屏广告监听
    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View adView) {
            adContainer.addView(adView);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("======", "======开屏错误==" + vivoAdError.toString());
            startGame();
        }

        @Override
        public void onAdSkip() {
            startGame();
        }

        @Override
        public void onAdTimeOver() {
            startGame();
        }
    };

    private void startGame() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
