/*
 * Read once when the class loads and left non-final, so code can reassign them later at run time.
 */
package app.net;

/**
 * The servers' base URLs: the system properties config.base.url and init.base.url, else the
 * production addresses.
 */
public class ApiUrls {
    public static String configBaseUrl = System.getProperty("config.base.url", "http://203.0.113.10/");
    public static String initBaseUrl = System.getProperty("init.base.url", "http://203.0.113.10:8081/CommonServer/");
}
