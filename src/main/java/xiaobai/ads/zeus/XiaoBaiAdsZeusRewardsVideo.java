/*
 * Rewarded-video Zeus ad: passes the type "rewarded video" and its ids to XiaoBaiZeusAds, which
 * builds the ZeusAd.
 */
package xiaobai.ads.zeus;

import xiaobai.ads.XiaoBaiAdsWrapper;

public class XiaoBaiAdsZeusRewardsVideo extends XiaoBaiZeusAds {
    public XiaoBaiAdsZeusRewardsVideo(String appId, String adId, XiaoBaiAdsWrapper wrapper) {
        super(appId, adId, wrapper, "rewarded video");
    }
}
