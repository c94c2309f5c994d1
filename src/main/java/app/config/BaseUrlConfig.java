/*
 * Holds the base URL that InitManager passes to Retrofit when it first builds the init service.
 */
package app.config;

public class BaseUrlConfig {

    public static String baseUrl = "";

    public static void setBaseUrl(String baseUrl) {
        BaseUrlConfig.baseUrl = baseUrl;
    }

}
