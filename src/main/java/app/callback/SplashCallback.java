/*
 * AdLoader calls onFailed straight away when ads are switched off.
 */
package app.callback;

/**
 * The end of a splash: shown and dismissed, or no ad to show. Either way the app goes on.
 */
public interface SplashCallback {
    void onFinish();

    void onFailed();
}
