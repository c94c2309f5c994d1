package videostate;

/**
 * Listens to a video view's playback state.
 */
public interface VideoStateListener {
}
