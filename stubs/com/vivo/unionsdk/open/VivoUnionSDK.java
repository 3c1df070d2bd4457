// Stand-in for the vivo union (sign-in) SDK: it records the app id and the consent, nothing else.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    public static Context context;
    public static String appId;
    public static boolean privacyAgreed;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.context = context;
        VivoUnionSDK.appId = appId;
        privacyAgreed = false;
    }

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }
}
