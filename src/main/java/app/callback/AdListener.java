/*
 * AdLoader adapts these calls for screens, turning onComplete into at most one reward.
 */
package app.callback;

/**
 * What a full-screen or reward ad loader reports: a click, a finished view (the reward), the ad
 * closing, and a failure to load or play.
 */
public interface AdListener {
    void onClick();

    void onComplete();

    void onClose();

    void onFailed();
}
