package com.taotao.utils.http.bean;

/**
 * The device header sent to the init server; the field names are the JSON names.
 */
public class Headers {
    private String app_name;
    private String package_name;
    private String app_channel;
    private String app_version;
    private String os_model;
    private String os_brand;
    private String os_rom;
    private String os_version;
    private String netType;
    private long timestamp;

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs_model(String os_model) {
        this.os_model = os_model;
    }

    public void setOs_brand(String os_brand) {
        this.os_brand = os_brand;
    }

    public void setOs_rom(String os_rom) {
        this.os_rom = os_rom;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
