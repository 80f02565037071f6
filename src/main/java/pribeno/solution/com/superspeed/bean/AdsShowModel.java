package pribeno.solution.com.superspeed.bean;

/**
 * Sticky event: whether the main screen shows an ad.
 */
public class AdsShowModel {
    public boolean isShowAds;

    public AdsShowModel(boolean isShowAds) {
        this.isShowAds = isShowAds;
    }
}
