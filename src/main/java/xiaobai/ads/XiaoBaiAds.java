/*
 * Base class for one network's ad. Subclasses implement load, isLoaded and show. When a shown ad
 * closes, the subclass calls onClosed, which hands the ad back to the wrapper it was built with.
 */
package xiaobai.ads;

/**
 * One ad of some ad network, made with the network's app id (for networks that need one) and the
 * ad's id. When a shown ad closes it tells its wrapper, which reloads it.
 */
public abstract class XiaoBaiAds {
    protected final String mAdId;
    private final XiaoBaiAdsWrapper mWrapper;
    /**
     * The placement's tag, written by XiaoBaiAdsWrapper.CreateAds. The wrapper passes it to its
     * listener when the ad closes.
     */
    String mTag;

    public XiaoBaiAds(String appId, String adId, XiaoBaiAdsWrapper wrapper) {
        mAdId = adId;
        mWrapper = wrapper;
    }

    public abstract void load();

    public abstract boolean isLoaded();

    public abstract void show();

    protected void onClosed(boolean isCompleted) {
        mWrapper.onAdsClosed(this, isCompleted);
    }
}
