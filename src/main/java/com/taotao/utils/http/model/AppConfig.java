package com.taotao.utils.http.model;

/**
 * One entry of the config server's data list; config_value holds a JSON object.
 */
public class AppConfig {
    private String config_key;
    private String config_value;

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }
}
