/*
 * Robolectric tests of the PuzzleNumbers activity as the manifest launches it. They cover what
 * start sets up, that every lifecycle callback reaches the stubbed Zeus platform in order, and the
 * back, policy and more-games actions. The stubs record into static lists and counters that
 * outlive a test, so the lists are cleared before each test and counters are compared with their
 * value before the action.
 */
package com.pelvevia.ilikebeingwithyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.user.api.ZeusUser;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ShadowJavaToCHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PuzzleNumbersTest {
    /** Starts the activity that the manifest launches. */
    static ActivityController<PuzzleNumbers> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher names a different class.
        assertEquals(PuzzleNumbers.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible in that order.
        return Robolectric.buildActivity(PuzzleNumbers.class, intent).setup();
    }

    @Before
    public void clearNotes() {
        ZeusPlatform.Lifecycle.events.clear();
        ShadowJavaToCHelper.calls.clear();
    }

    @Test
    public void startShowsTheGameSetsUpAdsAndExpires() {
        // Focus is given as well, so anything the activity does on gaining focus has run before
        // the flags are read.
        PuzzleNumbers activity = launch().windowFocusChanged(true).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        for (String tag : new String[] {XiaoBaiTianYiAdsPolicy.kInterstitialStatic, XiaoBaiTianYiAdsPolicy.kInterstitialFullScreen,
                XiaoBaiTianYiAdsPolicy.kInterstitialNative, XiaoBaiTianYiAdsPolicy.kRewardsVideo}) {
            // The stub loads at once, so every placement has a loaded ad right after start.
            assertTrue(tag, activity.mXiaoBaiTianYiAdsPolicy.mXiaoBaiZeusWrapper.isPlacementReady(tag));
        }
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The mask ignores other bits, so only these four flags need to be set.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
        // The test expects the activity to be finishing right after launch, as its name's expiry
        // says.
        assertTrue(activity.isFinishing());
        // Only start and resume reach the platform on launch; create does not appear.
        assertEquals(Arrays.asList("onStart", "onResume"), ZeusPlatform.Lifecycle.events);
    }

    @Test
    public void lifecycleReachesThePlatformInOrder() {
        // Restart brings its own onStart before onResume, which the expected list shows.
        ActivityController<PuzzleNumbers> controller = launch().pause().stop().restart().resume();
        controller.newIntent(new Intent());
        controller.get().onActivityResult(1, 0, null);
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected list has onConfigurationChanged and no destroy or create here, so the
        // activity must handle the change itself rather than be recreated.
        controller.configurationChange(landscape).pause().stop().destroy();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onConfigurationChanged",
                "onPause", "onStop", "onDestroy"), ZeusPlatform.Lifecycle.events);
    }

    @Test
    public void backAsksThePlatformToExit() {
        PuzzleNumbers activity = launch().get();
        int exits = ZeusPlatform.getInstance().exitRequests;
        // Back is consumed on key down and asks the platform to exit exactly once.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(exits + 1, ZeusPlatform.getInstance().exitRequests);
    }

    @Test
    public void showPolicyReportsItClosedToTheGame() {
        // The game hears policyDidClosed immediately, with no dialog interaction in between.
        launch().get().showPolicy("any");
        assertEquals(Arrays.asList("policyDidClosed"), ShadowJavaToCHelper.calls);
    }

    @Test
    public void moreAsksForMoreGamesOnceThePolicyExists() {
        int requests = ZeusUser.getInstance().moreGamesRequests;
        // An activity that was constructed but never created makes no request; after launch, one
        // call makes exactly one.
        new PuzzleNumbers().more();
        assertEquals(requests, ZeusUser.getInstance().moreGamesRequests);
        launch().get().more();
        assertEquals(requests + 1, ZeusUser.getInstance().moreGamesRequests);
    }
}
