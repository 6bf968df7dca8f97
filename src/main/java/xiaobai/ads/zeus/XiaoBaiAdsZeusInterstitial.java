/*
 * Interstitial Zeus ad: passes the type "interstitial" and its ids to XiaoBaiZeusAds, which builds
 * the ZeusAd.
 */
package xiaobai.ads.zeus;

import xiaobai.ads.XiaoBaiAdsWrapper;

public class XiaoBaiAdsZeusInterstitial extends XiaoBaiZeusAds {
    public XiaoBaiAdsZeusInterstitial(String appId, String adId, XiaoBaiAdsWrapper wrapper) {
        super(appId, adId, wrapper, "interstitial");
    }
}
