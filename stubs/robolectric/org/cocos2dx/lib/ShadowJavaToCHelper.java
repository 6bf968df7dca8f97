package org.cocos2dx.lib;

import com.pelvevia.ilikebeingwithyou.JavaToCHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native library cocos2dcpp, the game's side of JavaToCHelper: it notes, in
 * order, the calls that reach the game.
 */
@Implements(JavaToCHelper.class)
public class ShadowJavaToCHelper {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void policyDidClosed() {
        calls.add("policyDidClosed");
    }

    @Implementation
    protected static void RewardBasedVideoAdDidClose(String reason) {
        calls.add("RewardBasedVideoAdDidClose " + reason);
    }
}
