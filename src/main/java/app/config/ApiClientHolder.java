package app.config;

import app.net.ApiUrls;

import o4.v_2;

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
        if (configService == null) {
            v_2 retrofit = new v_2.b_2()
                    .b(ApiUrls.configBaseUrl)
                    .a(p4.a_2.f())
                    .d();
            configService = retrofit.b(ConfigService.class);
        }
        return configService;
    }

}
