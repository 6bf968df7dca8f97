/*
 * Adapts a ZeusAd to XiaoBaiAds: load and isLoaded pass straight through, and show routes the
 * close result to onClosed so the wrapper reports and reloads. The activity is static and shared
 * by every Zeus ad, so Initialize must run before any show.
 */
package xiaobai.ads.zeus;

import android.app.Activity;

import com.zeus.ads.api.ZeusAd;

import xiaobai.ads.XiaoBaiAds;
import xiaobai.ads.XiaoBaiAdsWrapper;

/**
 * An ad of the Zeus platform, of the type that the subclass names, shown on the activity given to
 * Initialize.
 */
public class XiaoBaiZeusAds extends XiaoBaiAds {
    private static Activity sActivity;
    private final ZeusAd mAd;

    public static void Initialize(Activity activity) {
        sActivity = activity;
    }

    XiaoBaiZeusAds(String appId, String adId, XiaoBaiAdsWrapper wrapper, String type) {
        super(appId, adId, wrapper);
        // Only the ad id and the type reach ZeusAd.
        mAd = new ZeusAd(type, mAdId);
    }

    @Override
    public void load() {
        mAd.load();
    }

    @Override
    public boolean isLoaded() {
        return mAd.isLoaded();
    }

    @Override
    public void show() {
        // The listener runs whenever the ad closes and forwards isCompleted unchanged.
        mAd.show(sActivity, new ZeusAd.OnCloseListener() {
            @Override
            public void onClose(boolean isCompleted) {
                onClosed(isCompleted);
            }
        });
    }
}
