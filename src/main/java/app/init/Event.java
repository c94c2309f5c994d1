package app.init;

/**
 * An SDK event; CallbackRegistry keeps the extra providers of each event under it.
 */
public final class Event {
}
