// Stand-in for the vivo ad SDK's splash ad: a load hands over a solid placeholder later, whose tap skips
// it; otherwise its time is over after three seconds.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(activity, params, () -> {
            Runnable timeOver = listener::onAdTimeOver;
            TextView view = new TextView(activity);
            view.setText("广告  点击跳过");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF6A1B9A);
            view.setOnClickListener(v -> {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            listener.onAdReady(view);
            handler.postDelayed(timeOver, 3000);
        }, listener::onAdFailed);
    }
}
