// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** The reasons a user can give for not wanting an ad. */
public class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
