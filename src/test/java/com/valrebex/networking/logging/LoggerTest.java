/*
 * Tests Logger's static level and listener by swapping System.out and System.err for in-memory
 * streams and calling each log method once. Without a listener, a level prints its own messages
 * and those above it. With a listener set, nothing is printed and each call goes to the listener
 * instead. restore() puts back the streams, the DEBUG level and a null listener, because this
 * state is static and outlives the test.
 */
package com.valrebex.networking.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrebex.networking.Vimeo.LogLevel;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class LoggerTest {
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;

    @After
    public void restore() {
        System.setOut(out);
        System.setErr(err);
        Logger.setLevel(LogLevel.DEBUG);
        Logger.setListener(null);
    }

    /** What one call of each log method prints at level, as standard output and standard error. */
    private static String[] printedAt(LogLevel level) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        Logger.setLevel(level);
        Logger.logVerbose("verbose");
        Logger.logDebug("debug");
        Logger.logError("error");
        Logger.logException("exception", new IllegalStateException("boom"));
        // Output lines are joined with spaces and trimmed so they compare as one string. Standard
        // error is kept raw for a contains check.
        return new String[]{printed.toString().replace(System.lineSeparator(), " ").trim(), errors.toString()};
    }

    @Test
    public void printsByLevelOrHandsToTheListener() {
        assertEquals(LogLevel.DEBUG, Logger.getLevel());
        assertEquals("debug error exception", printedAt(LogLevel.DEBUG)[0]);
        assertEquals("verbose debug error exception", printedAt(LogLevel.VERBOSE)[0]);
        String[] errorsOnly = printedAt(LogLevel.ERROR);
        assertEquals("error exception", errorsOnly[0]);
        // At ERROR, the exception call's message still reaches standard output, while
        // IllegalStateException: boom goes to standard error.
        assertTrue(errorsOnly[1], errorsOnly[1].contains("IllegalStateException: boom"));

        List<String> heard = new ArrayList<>();
        Logger.setListener(new LogListener() {
            public void error(String message) { heard.add("E " + message); }
            public void verbose(String message) { heard.add("V " + message); }
            public void debug(String message) { heard.add("D " + message); }
            public void exception(String message, Exception e) { heard.add("X " + message + " " + e.getMessage()); }
        });
        assertEquals("", printedAt(LogLevel.VERBOSE)[0]);
        assertEquals(List.of("V verbose", "D debug", "E error", "X exception boom"), heard);
    }
}
