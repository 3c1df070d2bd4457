/*
 * Shared id strings: MyApplication passes MEDIA_ID to the ad SDK's config, and SplashActivity and
 * AppActivity pass SPLASH_ID and NATIVE_ID as ad position ids.
 */
package org.cocos2dx.cpp;

/**
 * Ids of the app and its ad positions on the vivo channel. These are placeholders: replace them with
 * the ids that the channel gives the game.
 */
public class Constants {
    public static final String APP_ID = "vivo_app_id";
    public static final String MEDIA_ID = "vivo_media_id";
    public static final String SPLASH_ID = "vivo_splash_id";
    public static final String VIDEO_ID = "vivo_video_id";
    public static final String NATIVE_ID = "vivo_native_id";
}
