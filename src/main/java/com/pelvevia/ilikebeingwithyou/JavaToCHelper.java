/*
 * Declares static native methods that Java code calls to pass ad, privacy-policy, pause and
 * purchase events to native game code, or to fetch a string by key.
 */
package com.pelvevia.ilikebeingwithyou;

public class JavaToCHelper {
    public static native void AdsDidRemove();
    public static native String GetLocalString(String key);
    public static native void policyDidClosed();
    public static native void RewardBasedVideoAdDidClose(String reason);
    public static native void GotoHomePage();
    public static native void Pause();
    public static native void Resume();
    public static native void PauseSwitch();
    public static native void PurchaseDidCancel();
}
