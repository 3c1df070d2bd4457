/*
 * Keeps the application and the ad SDK config in static fields, so any activity can start the ad
 * SDK in two calls. initVivoConfig builds the config from MEDIA_ID, then initVivoSdk gives it,
 * with the activity's application, to VivoAdManager.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;

import com.vivo.mobilead.manager.VAdConfig;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * The application. The ad SDK is started only from the consent gate, after the user agreed.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static VAdConfig vAdConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so getInstance gives null only
        // when called earlier than that.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    //广告配置
    public static void initVivoConfig() {
        vAdConfig = new VAdConfig.Builder().setMediaId(Constants.MEDIA_ID).build();
    }

    //初始化广告SDK, initVivoConfig must have run first
    public static void initVivoSdk(Activity activity) {
        VivoAdManager.getInstance().init(activity.getApplication(), vAdConfig);
    }
}
