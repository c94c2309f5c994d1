// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.ads.cfg;

public class VideoOption {
    private boolean autoPlayMuted;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
