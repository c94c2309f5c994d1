/*
 * Each public method checks logLevel against its own threshold. output then tags the message with
 * the caller's file, line and method, and logMode picks where it goes. All settings are static and
 * apply process-wide.
 */
package app.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

public class LogUtil {
    private static Logger logger;
    private static OutputStream logStream;
    /**
     * Defaults to 0, so every level passes until setLogLevel raises it.
     */
    public static int logLevel;
    /**
     * Mode 1 writes to java.util.logging at warning level and mode 2 writes to logStream. Any
     * other value drops messages.
     */
    public static int logMode;

    static {
        logger = Logger.getLogger("LogUtil");
        // Set once when the class loads, so messages reach java.util.logging unless code changes
        // logMode.
        LogUtil.logMode = 1;
    }

    public static void logVerbose(final String format, final Object... args) {
        // Verbose passes only when logLevel is 1 or lower. Info and exceptions pass up to 4.
        if (1 >= logLevel) {
            // Without args the text skips String.format, so a literal % stays as is.
            if (args.length == 0) {
                output(format);
            }
            else {
                // Args that do not match the pattern make String.format throw, for example "%d"
                // with a String.
                output(String.format(format, args));
            }
        }
    }

    private static void output(final String message) {
        // A throwable is built only to read the stack, so each logged message costs a stack walk.
        final Throwable throwable = new Throwable().fillInStackTrace();
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Index 0 is output and 1 is the public log method, so 2 is its caller. Adding another
        // call layer would report the wrong site.
        final StackTraceElement callerStack = stackTrace[2];
        final String wholeInfo = String.format("[%s,%d,%s] %s", callerStack.getFileName(), callerStack.getLineNumber(), callerStack.getMethodName(), message);
        switch (LogUtil.logMode) {
            case 2: {
                // In mode 2 with no stream set, the message is dropped.
                if (LogUtil.logStream != null) {
                    try {
                        // UnsupportedEncodingException is an IOException, so the catch below
                        // covers the encoding as well as the write.
                        final byte[] bytes = wholeInfo.getBytes("utf-8");
                        LogUtil.logStream.write(bytes, 0, bytes.length);
                        // Adds exactly one trailing newline, and only when the record lacks one.
                        if (!wholeInfo.endsWith("\n")) {
                            LogUtil.logStream.write("\n".getBytes());
                        }
                        break;
                    }
                    catch (IOException e) {
                        // A failed write is reported through the logger instead of being thrown to
                        // the caller.
                        LogUtil.logger.warning(e.getMessage());
                        break;
                    }
                }
                break;
            }
            case 1: {
                LogUtil.logger.warning(wholeInfo);
                break;
            }
        }
    }

    public static void logInfo(final String format) {
        // Unlike logVerbose, this never formats, so any % in the text prints as is.
        if (4 >= LogUtil.logLevel) {
            output(format);
        }
    }

    public static void logException(final Throwable throwable) {
        if (4 >= LogUtil.logLevel) {
            final StringWriter stringWriter = new StringWriter();
            // The printed trace ends in a line separator, so mode 2 adds no further newline.
            throwable.printStackTrace(new PrintWriter(stringWriter, true));
            output(stringWriter.toString());
        }
    }

    public static void setLogLevel(final int logLevel) {
        // For example, 2 silences verbose but keeps info and exceptions, and 5 silences all three.
        LogUtil.logLevel = logLevel;
    }
}
