/*
 * AdLoader.loadRewardAd calls onAdReward at most once per load.
 */
package adlistener;

/**
 * What a screen hears of a reward ad: the reward was earned, the ad closed, or no ad could play.
 */
public interface AdListener {
    void onAdReward();

    void onAdClosed();

    void onAdError();
}
