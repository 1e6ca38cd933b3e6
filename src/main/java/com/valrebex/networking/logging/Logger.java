package com.valrebex.networking.logging;

import com.valrebex.networking.Vimeo.LogLevel;

/**
 * A logging helper class.
 */
public final class Logger {

    /**
     * Levels are compared by their declaration order in LogLevel. Reordering that enum changes
     * which messages pass every check below.
     */
    private static LogLevel level = LogLevel.DEBUG;
    /**
     * While this is null, messages print to standard output. Each setListener call replaces the
     * previous listener rather than adding to it.
     */
    private static LogListener listener;

    /**
     * Set a {@link LogListener} that will proxy all log events.
     *
     * @param listener The {@link LogListener} to set.
     */
    public static void setListener(LogListener listener) {
        Logger.listener = listener;
    }

    /**
     * Proxy error messages. Only proxied if the log level allows it.
     *
     * @param message The message to be proxied with the provided {@link LogListener}.
     */
    public static void logError(String message) {
        // A message passes when the configured level is declared at or before ERROR.
        if (level.ordinal() <= LogLevel.ERROR.ordinal()) {
            if (listener != null) {
                listener.error(message);
            } else {
                // Without a listener, all levels print alike with no level prefix.
                System.out.println(message);
            }
        }
    }

    /**
     * Proxy verbose messages. Only proxied if the log level allows it.
     *
     * @param message The message to be proxied with the provided {@link LogListener}.
     */
    public static void logVerbose(String message) {
        if (level.ordinal() <= LogLevel.VERBOSE.ordinal()) {
            if (listener != null) {
                listener.verbose(message);
            } else {
                System.out.println(message);
            }
        }
    }

    /**
     * Set the global log level.
     *
     * @param level The {@link LogLevel} to set globally.
     */
    public static void setLevel(LogLevel level) {
        // There is no null check. A null level makes every later log call throw
        // NullPointerException at its ordinal comparison.
        Logger.level = level;
    }

    /**
     * Proxy debug messages. Only proxied if the log level allows it.
     *
     * @param message The message to be proxied with the provided {@link LogListener}.
     */
    public static void logDebug(String message) {
        if (level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            if (listener != null) {
                listener.debug(message);
            } else {
                System.out.println(message);
            }
        }
    }

    /**
     * @return The current logging level.
     */
    public static LogLevel getLevel() {
        return level;
    }

    /**
     * Proxy ERROR level exceptions. Only proxied if the log level allows it.
     *
     * @param message   The message to be proxied with the provided {@link LogListener}.
     * @param exception The {@link Exception} to be proxied with the provided {@link LogListener}.
     */
    public static void logException(String message, Exception exception) {
        if (level.ordinal() <= LogLevel.ERROR.ordinal()) {
            if (listener != null) {
                listener.exception(message, exception);
            } else {
                System.out.println(message);
                // The stack trace goes to standard error, apart from the message on standard
                // output. A null exception throws NullPointerException here.
                exception.printStackTrace();
            }
        }
    }
}
