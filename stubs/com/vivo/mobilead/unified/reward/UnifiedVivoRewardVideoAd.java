// Stand-in for the vivo ad SDK's rewarded video: a load answers later and caches the video half a second
// after it is ready; a show plays it through at once (shown, reward earned, closed), with nothing on screen.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean cached = false;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(activity, params, () -> {
            listener.onAdReady();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                cached = true;
                if (mediaListener != null) {
                    mediaListener.onVideoCached();
                }
            }, 500);
        }, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        if (!cached) {
            return;
        }
        cached = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
