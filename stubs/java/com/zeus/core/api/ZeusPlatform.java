/*
 * Permissions added before init are the only ones it requests, in the order added with duplicates
 * dropped, and only on API level 23 or later; exitGame finishes the activity passed to init, so
 * init must run first.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Zeus platform SDK. It keeps and requests permissions, notes what the game asks
 * of it and the lifecycle events that reach it, and shows a plain dialog for its policy page.
 */
public class ZeusPlatform {
    private static final ZeusPlatform sInstance = new ZeusPlatform();
    private final Set<String> permissions = new LinkedHashSet<>();
    public int exitRequests;
    private Activity mActivity;

    public static ZeusPlatform getInstance() {
        return sInstance;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void init(Activity activity) {
        mActivity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions.toArray(new String[0]), 1);
        }
    }

    public void exitGame() {
        exitRequests++;
        mActivity.finish();
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Zeus privacy policy").show();
    }

    public static class Lifecycle {
        public static final List<String> events = new ArrayList<>();

        public static void onStart() { events.add("onStart"); }
        public static void onResume() { events.add("onResume"); }
        public static void onPause() { events.add("onPause"); }
        public static void onStop() { events.add("onStop"); }
        public static void onDestroy() { events.add("onDestroy"); }
        public static void onRestart() { events.add("onRestart"); }
        public static void onNewIntent(Intent intent) { events.add("onNewIntent"); }
        public static void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onActivityResult"); }
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { events.add("onRequestPermissionsResult"); }
        public static void onConfigurationChanged(Configuration newConfig) { events.add("onConfigurationChanged"); }
    }
}
