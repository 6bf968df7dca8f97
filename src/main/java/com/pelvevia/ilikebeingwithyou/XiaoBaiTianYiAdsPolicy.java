/*
 * Sets up an ad platform and a wrapper holding four ad placements, then routes game ad requests
 * and activity lifecycle calls to them. Initialize builds an instance and runs init once; init
 * starts the platform before the ad layer and the wrapper, registers each placement under a key
 * string with one ad unit read from string resources, and only then calls adsRequireStart. The
 * same key strings are later passed to displayAds and isPlacementReady, and PuzzleNumbers compares
 * kRewardsVideo with the tag of closed reward ads, so a key must be the same at registration and
 * at use. The lifecycle methods each forward one-to-one to ZeusPlatform.Lifecycle.
 */
package com.pelvevia.ilikebeingwithyou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.user.api.ZeusUser;

import java.util.ArrayList;

import xiaobai.ads.XiaoBaiAds;
import xiaobai.ads.XiaoBaiAdsWrapper;
import xiaobai.ads.XiaoBaiAdsWrapperListener;
import xiaobai.ads.zeus.XiaoBaiAdsZeusFullScreen;
import xiaobai.ads.zeus.XiaoBaiAdsZeusInterstitial;
import xiaobai.ads.zeus.XiaoBaiAdsZeusNative;
import xiaobai.ads.zeus.XiaoBaiAdsZeusRewardsVideo;
import xiaobai.ads.zeus.XiaoBaiZeusAds;

public class XiaoBaiTianYiAdsPolicy {
    /**
     * Placement keys: each names one group registered in init and is the lookup key for display
     * and readiness checks.
     */
    public static String kInterstitialFullScreen = "kInterstitialFullScreen";
    public static String kInterstitialNative = "kInterstitialNative";
    public static String kInterstitialStatic = "kInterstitialStatic";

    public static String kRewardsVideo = "kRewardsVideo";

    private static final String WRAPPER_TAG = "XiaoBaiAdsWrapper";
    private static String TAG = "XiaoBaiTianYiAdsPolicy";

    public XiaoBaiAdsWrapper mXiaoBaiZeusWrapper;

    private long period = 10 * 1000;
    /**
     * The listener is handed to the wrapper in init, and PuzzleNumbers relies on its
     * OnRewardAdsClosed to learn of reward outcomes.
     */
    public static final XiaoBaiTianYiAdsPolicy Initialize(Activity in_activity, XiaoBaiAdsWrapperListener listener) {
        XiaoBaiTianYiAdsPolicy xiaoBaiTianYiAdsPolicy = new XiaoBaiTianYiAdsPolicy();
        xiaoBaiTianYiAdsPolicy.init(in_activity, listener);
        return xiaoBaiTianYiAdsPolicy;
    }

    void init(Activity in_activity, XiaoBaiAdsWrapperListener listener)
    {
        // From API 23, where storage access is a runtime permission, WRITE_EXTERNAL_STORAGE is
        // added to the platform before the platform init call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        ZeusPlatform.getInstance().init(in_activity);
        XiaoBaiZeusAds.Initialize(in_activity);
        mXiaoBaiZeusWrapper = new XiaoBaiAdsWrapper();
        mXiaoBaiZeusWrapper.init(in_activity, listener);

        // Each placement gets its own list with one ad unit; the last CreateAds argument differs
        // per placement (0, 120, 240, 0) and is passed through as given.
        ArrayList<XiaoBaiAds> ads_list = new ArrayList<XiaoBaiAds>();
        ads_list.add(new XiaoBaiAdsZeusInterstitial("", in_activity.getString(R.string.zeus_interstitial_id),mXiaoBaiZeusWrapper));
        mXiaoBaiZeusWrapper.CreateAds(ads_list, kInterstitialStatic,0);

        ArrayList<XiaoBaiAds> ads_list1 = new ArrayList<XiaoBaiAds>();
        ads_list1.add(new XiaoBaiAdsZeusFullScreen("", in_activity.getString(R.string.zeus_fullscreen_id),mXiaoBaiZeusWrapper));
        mXiaoBaiZeusWrapper.CreateAds(ads_list1, kInterstitialFullScreen,120);

        ArrayList<XiaoBaiAds> ads_list2 = new ArrayList<XiaoBaiAds>();
        ads_list2.add(new XiaoBaiAdsZeusNative("", in_activity.getString(R.string.zeus_native_id),mXiaoBaiZeusWrapper));
        mXiaoBaiZeusWrapper.CreateAds(ads_list2, kInterstitialNative,240);

        ArrayList<XiaoBaiAds> ads_list3 = new ArrayList<XiaoBaiAds>();
        ads_list3.add(new XiaoBaiAdsZeusRewardsVideo("", in_activity.getString(R.string.zeus_reward_id),mXiaoBaiZeusWrapper));
        mXiaoBaiZeusWrapper.CreateAds(ads_list3, kRewardsVideo,0);

        // Called only after all four CreateAds calls, so every placement is registered when ad
        // loading begins.
        mXiaoBaiZeusWrapper.adsRequireStart();

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }


    public void exitSDK() {
        ZeusPlatform.getInstance().exitGame();
    }

    public void onStart(){
        ZeusPlatform.Lifecycle.onStart();
    }

    public void onResume(){
        ZeusPlatform.Lifecycle.onResume();
    }

    public void onPause(){
        ZeusPlatform.Lifecycle.onPause();
    }

    public void onStop(){
        ZeusPlatform.Lifecycle.onStop();
    }

    public void onDestroy(){
        ZeusPlatform.Lifecycle.onDestroy();
    }

    public void onRestart(){
        ZeusPlatform.Lifecycle.onRestart();
    }

    public void onNewIntent(Intent intent){
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig){
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    /**
     * Checks only the reward placement; the interstitial keys are never queried for readiness
     * here.
     */
    public boolean isRewardBasedVideoReady() {
        return mXiaoBaiZeusWrapper.isPlacementReady(kRewardsVideo);
    }

    public void displayInterstitial(int adsType)
    {
        Log.d(TAG,String.format("Display ads type: %s",adsType));
        // Type 3 tries native, full screen and static in turn and stops at the first displayAds
        // that returns true, so native false and full screen true leaves static untried; type 4
        // shows only static; 2 and any other value show nothing.
        if(adsType == 2){//弹窗

        }else if(adsType == 3){//插页
            /******
             可以自定义插页的广告类型，这里默认的顺序是原生>开屏>插屏，按需自己设置
            **/
            if(mXiaoBaiZeusWrapper.displayAds(kInterstitialNative)){

            }else if(mXiaoBaiZeusWrapper.displayAds(kInterstitialFullScreen)){

            }else if(mXiaoBaiZeusWrapper.displayAds(kInterstitialStatic)){

            }
        }else if(adsType == 4){
            mXiaoBaiZeusWrapper.displayAds(kInterstitialStatic);
        }
    }


    /**
     * Returns displayAds's result for the reward placement; whether the viewer finished comes
     * later through the listener.
     */
    public boolean askForShowRewardBasedVideo() {
        return mXiaoBaiZeusWrapper.displayAds(kRewardsVideo);
    }

    /**
     * Passes the more-games action to ZeusUser.
     */
    public void more(){
        ZeusUser.getInstance().leisureGameSubject();
    }
}
