/*
 * Full-screen Zeus ad: passes the type "full screen" and its ids to XiaoBaiZeusAds, which builds
 * the ZeusAd.
 */
package xiaobai.ads.zeus;

import xiaobai.ads.XiaoBaiAdsWrapper;

public class XiaoBaiAdsZeusFullScreen extends XiaoBaiZeusAds {
    public XiaoBaiAdsZeusFullScreen(String appId, String adId, XiaoBaiAdsWrapper wrapper) {
        super(appId, adId, wrapper, "full screen");
    }
}
