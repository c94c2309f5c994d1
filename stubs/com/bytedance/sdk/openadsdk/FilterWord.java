// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** One dislike reason, possibly with finer reasons under it. */
public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public void addOption(FilterWord option) {
        options.add(option);
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
