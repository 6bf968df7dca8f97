/*
 * Native Zeus ad: passes the type "native" and its ids to XiaoBaiZeusAds, which builds the ZeusAd.
 */
package xiaobai.ads.zeus;

import xiaobai.ads.XiaoBaiAdsWrapper;

public class XiaoBaiAdsZeusNative extends XiaoBaiZeusAds {
    public XiaoBaiAdsZeusNative(String appId, String adId, XiaoBaiAdsWrapper wrapper) {
        super(appId, adId, wrapper, "native");
    }
}
