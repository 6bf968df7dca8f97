/*
 * Groups ads into placements by tag, loads every ad on adsRequireStart, and shows a placement's
 * first loaded ad once its interval allows. init must run before any ad closes, because
 * onAdsClosed calls the listener that init stores and then reloads the ad so the placement is
 * ready again.
 */
package xiaobai.ads;

import android.app.Activity;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the ads in placements by tag. A placement shows its first loaded ad, and not again until
 * its seconds have passed since it last showed one (0: no limit).
 */
public class XiaoBaiAdsWrapper {
    private static class Placement {
        ArrayList<XiaoBaiAds> ads;
        long interval;
        /**
         * Uptime in milliseconds of the last show, or null before the first show, so the first
         * show is never held back.
         */
        Long shownAt;
    }

    private final HashMap<String, Placement> mPlacements = new HashMap<String, Placement>();
    private XiaoBaiAdsWrapperListener mListener;

    public void init(Activity activity, XiaoBaiAdsWrapperListener listener) {
        mListener = listener;
    }

    public void CreateAds(ArrayList<XiaoBaiAds> ads, String tag, int seconds) {
        Placement placement = new Placement();
        placement.ads = ads;
        // Seconds become milliseconds as a long, so 100 seconds gives 100000. With 0, the check in
        // displayAds can never block a show.
        placement.interval = seconds * 1000L;
        for (XiaoBaiAds ad : ads) {
            ad.mTag = tag;
        }
        // A second call with the same tag replaces the earlier placement.
        mPlacements.put(tag, placement);
    }

    public void adsRequireStart() {
        for (Placement placement : mPlacements.values()) {
            for (XiaoBaiAds ad : placement.ads) {
                ad.load();
            }
        }
    }

    public boolean isPlacementReady(String tag) {
        return loadedAd(mPlacements.get(tag)) != null;
    }

    public boolean displayAds(String tag) {
        Placement placement = mPlacements.get(tag);
        XiaoBaiAds ad = loadedAd(placement);
        long now = SystemClock.elapsedRealtime();
        // An unknown tag gives a null ad, so the || stops before placement is read. Example:
        // interval 100000, shown at 5000. At 50000 the gap is 45000 and nothing shows; at 105000
        // the gap equals the interval and the ad shows.
        if (ad == null || placement.shownAt != null && now - placement.shownAt < placement.interval) {
            return false;
        }
        placement.shownAt = now;
        ad.show();
        return true;
    }

    void onAdsClosed(XiaoBaiAds ad, boolean isCompleted) {
        mListener.OnRewardAdsClosed(ad.mTag, isCompleted);
        ad.load();
    }

    /**
     * Returns the first loaded ad in list order, so earlier ads win. Gives null for a null
     * placement or when none is loaded.
     */
    private static XiaoBaiAds loadedAd(Placement placement) {
        if (placement != null) {
            for (XiaoBaiAds ad : placement.ads) {
                if (ad.isLoaded()) {
                    return ad;
                }
            }
        }
        return null;
    }
}
