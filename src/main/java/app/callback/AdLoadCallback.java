/*
 * AdLoader's banner path passes one that empties the banner container.
 */
package app.callback;

/**
 * Told when a banner or interstitial could not be loaded.
 */
public interface AdLoadCallback {
    void onFailed();
}
