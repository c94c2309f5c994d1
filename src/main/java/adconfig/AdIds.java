package adconfig;

/**
 * Pangle (CSJ) ids: the app id and the code id of each ad placement.
 */
public class AdIds {
    public static final String APP_ID = "YOUR_CSJ_APP_ID";
    public static final String SPLASH = "YOUR_CSJ_SPLASH_ID";
    public static final String mainBanner = "YOUR_CSJ_MAIN_BANNER_ID";
    public static final String bannerId = "YOUR_CSJ_LOCAL_BANNER_ID";
    public static final String bannerAdId = "YOUR_CSJ_VIDEO_BANNER_ID";
    public static final String rewardType = "YOUR_CSJ_CONNECT_REWARD_ID";
    public static final String rewardId = "YOUR_CSJ_MIRROR_REWARD_ID";
    public static final String localImageReward = "YOUR_CSJ_IMAGE_REWARD_ID";
    public static final String localMusicReward = "YOUR_CSJ_MUSIC_REWARD_ID";
    public static final String rewardAdId = "YOUR_CSJ_VIDEO_REWARD_ID";
    public static final String internetVideoRewardId = "YOUR_CSJ_INTERNET_REWARD_ID";
    public static final String gameUnlock = "YOUR_CSJ_GAME_REWARD_ID";
    public static final String earnReward = "YOUR_CSJ_EARN_REWARD_ID";
    public static final String earnFullScreen = "YOUR_CSJ_EARN_FULLSCREEN_ID";
}
