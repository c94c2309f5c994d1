/*
 * Every method defaults to true, so a subclass overrides only what it refuses.
 */
package app.privacy;

/**
 * What the ad SDKs may read on this device. The app decides the general switches; the SDK-specific
 * ones follow from them, so a device id refused by the app is refused to every SDK.
 */
public abstract class PrivacyConfig {
    public boolean canUseLocation() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseWifiState() {
        return true;
    }

    public boolean canUseBluetooth() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canUseDeviceId() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUseWriteExternal() {
        return true;
    }

    /**
     * The derived switches follow canUseDeviceId unless overridden: returning false there turns
     * off the app list, the Android id, both agreeRead methods and install-status collection.
     */
    public boolean canUseAppList() {
        return canUseDeviceId();
    }

    public boolean canUseAndroidId() {
        return canUseDeviceId();
    }

    public boolean agreeReadAndroidId() {
        return canUseAndroidId();
    }

    public boolean agreeReadDeviceId() {
        return canUseDeviceId();
    }

    /**
     * Two steps deep: this follows canUseAppList, which in turn follows canUseDeviceId.
     */
    public boolean enableCollectAppInstallStatus() {
        return canUseAppList();
    }
}
