package bridge;

/**
 * The object that web pages reach as window.JsInterface.
 */
public class JsBridge {
}
