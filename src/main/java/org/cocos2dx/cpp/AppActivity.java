/*
 * Lets the C++ game drive the vivo ads through static methods. onCreate stores the activity, one
 * video ad and three native ads in static fields, so the video calls need onCreate to have run
 * first. In tests, ShadowAppActivity takes the place of the three native callbacks.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game. The C++ side calls the static methods below and hears back through the native ones.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity appActivity;
    private static VideoAd videoAd;
    // Indexed by type - 1. They exist before onCreate, so a hide before initAd does nothing.
    private static final NativeAd[] nativeAds = {new NativeAd(), new NativeAd(), new NativeAd()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;

        videoAd = new VideoAd();
        videoAd.initAd(this);
        for (int type = 1; type <= nativeAds.length; type++) {
            nativeAds[type - 1] = new NativeAd();
            nativeAds[type - 1].initAd(this, Constants.NATIVE_ID, 300, 230, type);
        }
    }

    public static boolean hasVideo() {
        return videoAd.hasVideo();
    }

    public static void showVideo() {
        // runOnUiThread moves the SDK call onto the main thread, and runs it at once when the
        // caller is already there.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAd.showVideo();
            }
        });
    }

    public static void showNativeAd(int type) {
        // type must be 1 to 3, because the index is type - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        nativeAds[type - 1].showNativeExpress();
    }

    public static void hideNativeAd(int type) {
        nativeAds[type - 1].hideNativeExpress();
    }

    /**
     * AppActivityTest expects true after a cached video was shown, and false when showVideo found
     * none cached.
     */
    public static native void vivoNativeVideoCloseCb(boolean isSucces);

    /**
     * AppActivityTest expects 1 after a successful show and 0 when the load failed.
     */
    public static native void vivoNativeNativeAdLoadCb(int states);

    public static native void vivoNativeNativeAdCloseCb();
}
