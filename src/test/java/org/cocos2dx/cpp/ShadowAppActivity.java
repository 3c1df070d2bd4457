/*
 * Robolectric runs these @Implementation bodies in place of AppActivity's native methods for tests
 * that name this class in @Config(shadows), so no C++ library is needed. Each call appends one
 * string to gameHeard, which AppActivityTest clears before each test and compares after.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Does the C++ game's part: records what AppActivity's native callbacks hand the game. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    static final List<String> gameHeard = new ArrayList<>();

    @Implementation
    protected static void vivoNativeVideoCloseCb(boolean isSucces) {
        gameHeard.add("video " + isSucces);
    }

    @Implementation
    protected static void vivoNativeNativeAdLoadCb(int states) {
        gameHeard.add("native " + states);
    }

    @Implementation
    protected static void vivoNativeNativeAdCloseCb() {
        gameHeard.add("native closed");
    }
}
