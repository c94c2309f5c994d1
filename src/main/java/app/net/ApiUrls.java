package app.net;

/**
 * The config server's base URL: the system property config.base.url, else the production address.
 */
public class ApiUrls {
    public static String configBaseUrl = System.getProperty("config.base.url", "http://203.0.113.10/");
}
