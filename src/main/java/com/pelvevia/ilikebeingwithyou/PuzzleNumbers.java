/*
 * Hosts a Cocos2d-x game and connects it to an ad and platform layer held in one
 * XiaoBaiTianYiAdsPolicy field. onCreate stores the activity in a static field and builds that
 * policy synchronously, because runOnUiThread runs its task at once when called on the UI thread.
 * Later lifecycle callbacks forward straight to the policy, so they rely on onCreate having run
 * first. Results for native code go through JavaToCHelper and are posted with queueEvent onto the
 * GL render thread rather than called from the current thread. displayInterstitial,
 * isRewardBasedVideoReady, more and askForShowRewardBasedVideo return a default when the policy is
 * still null, and immersive fullscreen flags are applied at start and on each focus gain.
 */
package com.pelvevia.ilikebeingwithyou;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.zeus.core.api.ZeusPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import xiaobai.ads.XiaoBaiAdsWrapperListener;
import xiaobai.util.AboutMeDialog;
import xiaobai.util.Helper;
import xiaobai.util.Http;
import xiaobai.util.PrivacyPolicyDialog;

public class PuzzleNumbers extends Cocos2dxActivity{
    static final String TAG = "PuzzleNumbers";
    private static final int TOP_ID = 1111;
    private static final int BOTTOM_ID = 2222;
    /**
     * Static, so the last value given to setSceneId is shared across instances and outlives
     * activity re-creation within the same process.
     */
    public static int sceneId;
    long exitTime = 0;
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2019;
    private boolean isSignedIn() {
        return false;
    }

    static {
        // Runs when the class is first initialized, so the JavaToCHelper native methods can be
        // linked before this activity calls any of them.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Set in onCreate and never cleared here, so getInstance returns null before the first
     * onCreate and afterwards the most recently created activity.
     */
    private static PuzzleNumbers instance;

    public static Object getInstance(){
        return instance;
    }

    public void initializeSDK()
    {
    }

    public void setSceneId(int sceneId) {
        PuzzleNumbers.sceneId = sceneId;
    }

    public int getChannelId(){
        return Helper.getChannelId(this);
    }

    public void reportScore(int score) {
        //to be implemented
    }

    public void reportScore2(int score) {
        //to be implemented
    }

    public void showLeaderboard() {
        //to be implemented
    }

    public boolean isConnectedInternet(){
        return Helper.isConnectedInternet();
    }

    public void showPolicy(String policy)
    {
        // Reports the close back at once; queueEvent makes the native call run on the GL render
        // thread instead of the caller's thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                JavaToCHelper.policyDidClosed();
            }
        });
    }

    public void showBanner(int pos)
    {
        //to be implemented
    }

    /**
     * A no-op until onCreate has built the policy; pos goes on unchanged as the ad type, where 3
     * runs the native, full-screen, static fallback chain and 4 shows only the static
     * interstitial.
     */
    public void displayInterstitial(int pos){
        if (mXiaoBaiTianYiAdsPolicy == null) {
            return;
        }
        mXiaoBaiTianYiAdsPolicy.displayInterstitial(pos);
    }

    public boolean isRewardBasedVideoReady()
    {
        // Reports not ready instead of throwing when called before the policy exists.
        if (mXiaoBaiTianYiAdsPolicy == null) {
            return false;
        }
        return mXiaoBaiTianYiAdsPolicy.isRewardBasedVideoReady();
    }

    public void aboutMe() {
        // Dialog work is posted with runOnUiThread, so the dialog is built on the UI thread
        // whichever thread calls aboutMe.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AboutMeDialog dialog = new AboutMeDialog(PuzzleNumbers.this,"https://www.studio.example/cn/pages/aboutme.html");
                dialog.setOnResultCallback(new AboutMeDialog.OnResultCallback(){
                    @Override
                    public void onPrivatePolicy() {
                        int channelId = Helper.getChannelId(PuzzleNumbers.this);
                        // Channel 2 opens the platform's own privacy detail screen; every other
                        // channel downloads a policy page and shows it in a PrivacyPolicyDialog.
                        if(channelId == 2){
                            ZeusPlatform.getInstance().showPrivacyPolicyDetail(PuzzleNumbers.this);
                        }else{
                            Http http = Http.initialize(new Http.OnRequestCallback() {
                                @Override
                                public void onSucceed(final String html) {
                                    // Both Http callbacks hop back to the UI thread before
                                    // building a dialog, whatever thread delivers them.
                                    PuzzleNumbers.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new PrivacyPolicyDialog(PuzzleNumbers.this,html,1).show();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String msg) {
                                    // On failure a fixed inline HTML page is shown instead, so the
                                    // user still gets a dialog.
                                    PuzzleNumbers.this.runOnUiThread(new Runnable() {
                                        String html = "<html><head>服务器无响应</head></html>";
                                        @Override
                                        public void run() {
                                            new PrivacyPolicyDialog(PuzzleNumbers.this,html,1).show();
                                        }
                                    });
                                }
                            });
                            // The page language follows Helper.isSimpleChinese, not this class's
                            // isSimpleChinese, which returns true every time.
                            if(Helper.isSimpleChinese()){
                                http.requestHtml("https://www.studio.example/cn/pages/privatepolicy.html");
                            }else{
                                http.requestHtml("https://www.studio.example/en/pages/privatepolicy.html");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
        });
    }

    public void more()
    {
        if (mXiaoBaiTianYiAdsPolicy != null)
        {
            mXiaoBaiTianYiAdsPolicy.more();
        }
    }

    /**
     * Returns the wrapper's displayAds result for the reward placement, or false with no policy;
     * whether the video was finished arrives later through OnRewardAdsClosed.
     */
    public boolean askForShowRewardBasedVideo()
    {
        if (mXiaoBaiTianYiAdsPolicy == null) {
            return false;
        }
        return mXiaoBaiTianYiAdsPolicy.askForShowRewardBasedVideo();
    }

    /**
     * These three return fixed answers: never a no-ads version, simplified Chinese, never
     * traditional Chinese.
     */
    public boolean isNoAdsVersion()
    {
        return false;
    }

    public boolean isSimpleChinese()
    {
        return true;
    }

    public boolean isTraditionChinese()
    {
        return false;
    }

    public void purchase()
    {
    }

    public void restore()
    {
    }

    /**
     * Assigned inside onCreate; null only before that, which the ad-facing methods above check
     * for.
     */
    XiaoBaiTianYiAdsPolicy mXiaoBaiTianYiAdsPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set right after super.onCreate so getInstance works for everything that runs during
            // the rest of setup.
            instance = this;
            // Installs multidex support so classes in secondary dex files can be loaded on older
            // runtimes.
            MultiDex.install(this);
            Helper.watchDog(this, 20230501);
            // From API 28, lets the window extend into display cutouts on the short edges so the
            // game fills notched screens.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                this.getWindow().setAttributes(lp);
            }
            // onCreate already runs on the UI thread, so this task executes immediately and the
            // policy field is set before onCreate returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mXiaoBaiTianYiAdsPolicy = XiaoBaiTianYiAdsPolicy.Initialize(PuzzleNumbers.this, new XiaoBaiAdsWrapperListener() {
                        @Override
                        public void OnRewardAdsClosed(String tag, final boolean isCompleted) {
                            // Only closes of the reward-video placement are reported; closes with
                            // any other tag are ignored.
                            if(tag.equals(XiaoBaiTianYiAdsPolicy.kRewardsVideo))
                            {
                                // isCompleted is final so this Runnable can capture it; the native
                                // call is queued for the GL thread, not made here.
                                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        // True sends the reason Rewarded, false sends Cancel.
                                        if (isCompleted) {
                                            JavaToCHelper.RewardBasedVideoAdDidClose("Rewarded");
                                        }
                                        else {
                                            JavaToCHelper.RewardBasedVideoAdDidClose("Cancel");
                                        }
                                    }
                                });
                            }
                        }

                    });
                }
            });
          }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config asks for red 5, green 6 and blue 5 bits, no alpha, a 16-bit depth buffer and
        // an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the result, lets the base class handle it, then forwards it to the platform through
        // the policy.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
        mXiaoBaiTianYiAdsPolicy.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed(){
        // super is not called, so the activity is not finished here; leaving is handed to the
        // platform's exitGame.
        mXiaoBaiTianYiAdsPolicy.exitSDK();
    }


    /**
     * Posts the immersive flags to the UI thread so the call may come from any thread; unlike
     * onWindowFocusChanged, this set leaves out LAYOUT_FULLSCREEN.
     */
    void hideBar(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View decorView = PuzzleNumbers.this.getWindow().getDecorView();
                int option =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        // Flags are re-applied on each focus gain, since the system can bring the bars back while
        // another window holds focus; losing focus changes nothing.
        if (hasFocus) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mXiaoBaiTianYiAdsPolicy.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the immersive flags before the window first gains focus, then forwards onStart
        // to the platform.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        mXiaoBaiTianYiAdsPolicy.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mXiaoBaiTianYiAdsPolicy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mXiaoBaiTianYiAdsPolicy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mXiaoBaiTianYiAdsPolicy.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mXiaoBaiTianYiAdsPolicy.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mXiaoBaiTianYiAdsPolicy.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mXiaoBaiTianYiAdsPolicy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        mXiaoBaiTianYiAdsPolicy.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed by returning true, so the base class never
        // sees it; all other keys go to super.
        if(  keyCode == KeyEvent.KEYCODE_BACK )
        {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }
}
