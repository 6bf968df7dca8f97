/*
 * Robolectric tests of the ad flow through a launched PuzzleNumbers activity, where the stubbed
 * Zeus ads appear as alert dialogs carrying their ad id. Each test clears the recorded game calls
 * and starts a fresh activity. The helpers close the latest dialog as watched or cancelled, and
 * advance the main looper's clock so placement intervals can pass.
 */
package com.pelvevia.ilikebeingwithyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.cocos2dx.lib.ShadowJavaToCHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private PuzzleNumbers activity;

    @Before
    public void launch() {
        ShadowJavaToCHelper.calls.clear();
        activity = PuzzleNumbersTest.launch().get();
    }

    /** Closes the ad on screen, watched to the end or cancelled, and answers its id. */
    private String closeAd(boolean watched) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stub sets the dialog message to the ad id, so the id tells which placement showed.
        String id = shadowOf(dialog).getMessage().toString();
        if (watched) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.cancel();
        }
        // Runs what the click or cancel queued on the main looper, including the close listener
        // that reports and reloads.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Clears the latest dialog, so the next interstitial call sees null when nothing was
        // shown.
        ShadowAlertDialog.reset();
        return id;
    }

    /** Asks for an interstitial of the type and answers the id of the ad it showed, or null. */
    private String interstitial(int type) {
        activity.displayInterstitial(type);
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null : closeAd(true);
    }

    private void waitSeconds(int seconds) {
        // Advancing the paused main looper also advances SystemClock.elapsedRealtime, which the
        // wrapper's interval check reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void interstitialTypesShowTheirPlacements() {
        // Types 2 and 7 show nothing, 3 begins at the native placement, and 4 goes to the static
        // interstitial.
        assertNull(interstitial(2));
        assertNull(interstitial(7));
        assertEquals(activity.getString(R.string.zeus_native_id), interstitial(3));
        assertEquals(activity.getString(R.string.zeus_interstitial_id), interstitial(4));
        // An activity that was never created shows nothing and makes no game call.
        new PuzzleNumbers().displayInterstitial(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Collections.emptyList(), ShadowJavaToCHelper.calls);
    }

    @Test
    public void typeThreeFallsBackWhilePlacementsWaitTheirSeconds() {
        String nativeAd = activity.getString(R.string.zeus_native_id);
        String fullScreen = activity.getString(R.string.zeus_fullscreen_id);
        String staticAd = activity.getString(R.string.zeus_interstitial_id);
        // Timeline in seconds: native shows at 0. At 100 native still waits, so full screen shows.
        // At 200 both wait, so the static ad shows, and again at once. At 221 full screen (shown
        // at 100) is free again, and at 241 native is.
        assertEquals(nativeAd, interstitial(3));
        waitSeconds(100);
        assertEquals(fullScreen, interstitial(3));
        waitSeconds(100);
        assertEquals(staticAd, interstitial(3));
        assertEquals(staticAd, interstitial(3));
        waitSeconds(21);
        assertEquals(fullScreen, interstitial(3));
        waitSeconds(20);
        assertEquals(nativeAd, interstitial(3));
    }

    @Test
    public void rewardedVideoTellsTheGameHowItClosed() {
        // Once shown, the stub ad is no longer loaded, so both readiness and a second show are
        // refused until it closes.
        assertTrue(activity.isRewardBasedVideoReady());
        assertTrue(activity.askForShowRewardBasedVideo());
        assertFalse(activity.isRewardBasedVideoReady());
        assertFalse(activity.askForShowRewardBasedVideo());
        // Closing reloads the ad at once, so it is ready again straight away.
        assertEquals(activity.getString(R.string.zeus_reward_id), closeAd(true));
        assertTrue(activity.isRewardBasedVideoReady());
        assertTrue(activity.askForShowRewardBasedVideo());
        closeAd(false);
        // A watched close reports Rewarded and a cancelled close reports Cancel, in closing order.
        assertEquals(Arrays.asList("RewardBasedVideoAdDidClose Rewarded", "RewardBasedVideoAdDidClose Cancel"),
                ShadowJavaToCHelper.calls);
    }
}
