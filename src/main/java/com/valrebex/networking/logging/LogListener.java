package com.valrebex.networking.logging;

/**
 * A base interface for use by other classes that wish to proxy logging information.
 */
public interface LogListener {

    /**
     * Proxy an error with the given {@link String} message.
     *
     * @param message The error message to be proxied to the listener.
     */
    void error(String message);

    /**
     * Proxy a verbose message with the given {@link String} message.
     *
     * @param message The verbose message to be proxied to the listener.
     */
    void verbose(String message);

    /**
     * Proxy a debug message with the given {@link String} message.
     *
     * @param message The debug message to be proxied to the listener.
     */
    void debug(String message);

    /**
     * Proxy an exception with the given {@link String} message.
     *
     * @param message The message to be proxied to the listener.
     * @param e       The {@link Exception} to be proxied to the listener.
     */
    void exception(String message, Exception e);
}
