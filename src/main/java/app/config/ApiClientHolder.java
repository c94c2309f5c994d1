/*
 * Holds one lazily created Retrofit ConfigService for the configuration endpoint, shared through a
 * double-checked singleton.
 */
package app.config;

import app.net.ApiUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientHolder {

    private static volatile ApiClientHolder instance;
    private ConfigService configService;

    private ApiClientHolder() {
    }

    public static ApiClientHolder getInstance() {
        if (instance == null) {
            synchronized (ApiClientHolder.class) {
                if (instance == null) {
                    instance = new ApiClientHolder();
                }
            }
        }
        return instance;
    }

    public ConfigService getConfigService() {
        // The service is built on the first call from ApiUrls.configBaseUrl and then reused. That
        // URL must therefore be set before the first fetch, and later changes to it never reach
        // the cached service.
        if (configService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.configBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            configService = retrofit.create(ConfigService.class);
        }
        return configService;
    }

}
