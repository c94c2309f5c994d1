/*
 * Holds CSJ placement ids as compile-time constants; VideoAdManager passes earnReward and
 * earnFullScreen to AdLoader.loadRewardAd as its two CSJ ids.
 */
package adconfig;

/**
 * Pangle (CSJ) ids: the app id and the code id of each ad placement.
 */
public class AdIds {
    public static final String APP_ID = "YOUR_CSJ_APP_ID";
    public static final String SPLASH = "YOUR_CSJ_SPLASH_ID";
    public static final String mainBanner = "YOUR_CSJ_MAIN_BANNER_ID";
    public static final String localBanner = "YOUR_CSJ_LOCAL_BANNER_ID";
    public static final String videoBanner = "YOUR_CSJ_VIDEO_BANNER_ID";
    public static final String connectReward = "YOUR_CSJ_CONNECT_REWARD_ID";
    public static final String mirrorReward = "YOUR_CSJ_MIRROR_REWARD_ID";
    public static final String localImageReward = "YOUR_CSJ_IMAGE_REWARD_ID";
    public static final String localMusicReward = "YOUR_CSJ_MUSIC_REWARD_ID";
    public static final String localVideoReward = "YOUR_CSJ_VIDEO_REWARD_ID";
    public static final String internetVideoRewardId = "YOUR_CSJ_INTERNET_REWARD_ID";
    public static final String gameUnlock = "YOUR_CSJ_GAME_REWARD_ID";
    /**
     * Paired with earnFullScreen: fullReplace in AdLoader.loadRewardAd picks which of the two
     * plays, and the matching AdSlotIds pair is used when AdManager is not on the CSJ channel.
     */
    public static final String earnReward = "YOUR_CSJ_EARN_REWARD_ID";
    public static final String earnFullScreen = "YOUR_CSJ_EARN_FULLSCREEN_ID";
}
