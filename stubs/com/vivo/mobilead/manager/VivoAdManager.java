// Stand-in for the vivo ad SDK's entry point. It serves no ads: it records which application started it
// with which media id, and answers the stand-in ads' loads from that, later on the main looper.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private Application application;
    private String mediaId = "";

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, VAdConfig config) {
        this.application = application;
        mediaId = config.getMediaId();
    }

    /** Runs ready, or hands failed an error when the SDK was not started here or the position id is empty. */
    public static void answerLoad(Activity activity, AdParams params, Runnable ready, Consumer<VivoAdError> failed) {
        final VivoAdError error;
        if (instance.application != activity.getApplication() || instance.mediaId.isEmpty()) {
            error = new VivoAdError(1, "ad SDK not started");
        } else if (params.getPositionId().isEmpty()) {
            error = new VivoAdError(2, "no position id");
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                ready.run();
            } else {
                failed.accept(error);
            }
        });
    }
}
