/*
 * A public mutable static Boolean, shared across the whole process.
 */
package app.config;

/**
 * How the splash ad shows: over the whole screen (the default) or above the app's own footer.
 */
public class SplashConfig {
    public static Boolean fullScreen = Boolean.TRUE;
}
