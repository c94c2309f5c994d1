package app.init;

/**
 * An SDK event; Registry2 keeps the extra providers of each event under it.
 */
public final class Event {
}
