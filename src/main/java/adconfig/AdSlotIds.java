/*
 * GDT counterparts of the AdIds placements, used whenever AdManager.isCsjChannel returns false.
 */
package adconfig;

/**
 * GDT ids: the app id and the pos id of each ad placement.
 */
public class AdSlotIds {
    public static final String APP_ID = "YOUR_GDT_APP_ID";
    public static final String SPLASH = "YOUR_GDT_SPLASH_ID";
    public static final String mainBanner = "YOUR_GDT_MAIN_BANNER_ID";
    public static final String webBanner = "YOUR_GDT_WEB_BANNER_ID";
    public static final String localBanner = "YOUR_GDT_LOCAL_BANNER_ID";
    public static final String videoBanner = "YOUR_GDT_VIDEO_BANNER_ID";
    /**
     * ProjectionAdHelper loads this placement after a web cast when its config switch is on.
     */
    public static final String castInterstitial = "YOUR_GDT_CAST_INTERSTITIAL_ID";
    public static final String earnReward = "YOUR_GDT_EARN_REWARD_ID";
    public static final String earnFullScreen = "YOUR_GDT_EARN_FULLSCREEN_ID";
}
