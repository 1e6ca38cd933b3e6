package com.valrebex.networking;

/**
 * Holds the library's log levels, most verbose first; Logger compares them by this order.
 */
public final class Vimeo {

    private Vimeo() {
    }

    public enum LogLevel {
        VERBOSE,
        DEBUG,
        ERROR
    }
}
