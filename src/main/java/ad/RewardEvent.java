/*
 * Immutable once built, so every EventBus subscriber reads the same pair;
 * RewardUnlockUtils.unlockGame posts code 888 with video id "game".
 */
package ad;

/**
 * Posted on EventBus when a reward ad pays out: the result code and the id of the video watched.
 */
public class RewardEvent {
    private final int code;
    private final String videoId;

    public RewardEvent(int code, String videoId) {
        this.code = code;
        this.videoId = videoId;
    }

    public int getCode() {
        return code;
    }

    public String getVideoId() {
        return videoId;
    }
}
