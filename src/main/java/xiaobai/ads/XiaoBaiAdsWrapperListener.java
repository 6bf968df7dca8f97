/*
 * Told by the wrapper each time an ad closes, with the ad's placement tag.
 */
package xiaobai.ads;

public interface XiaoBaiAdsWrapperListener {
    void OnRewardAdsClosed(String tag, boolean isCompleted);
}
