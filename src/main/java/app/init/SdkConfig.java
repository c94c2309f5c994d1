/*
 * Configuration given to Initializer, which hands it through Core.init to the Tracker; it supplies
 * app identity, host settings, the list of enabled modules and option maps.
 */
package app.init;

import java.util.List;
import java.util.Map;

public interface SdkConfig {
    String getAppId();

    String getAppName();

    String getHostConfig();

    List<String> getEnabledModules();

    Map<String, Object> getOptions();

    Map<String, Object> getCustomData();

    Map<String, Integer> getFeatureFlags();
}
