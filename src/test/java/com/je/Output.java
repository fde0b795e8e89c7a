/*
 * A JUnit rule swaps System.out for an in-memory buffer before each test and restores it
 * afterwards. It then echoes what it caught to the real output, so the text still appears in the
 * test log. Tests search the caught text with count, unity and idleUntil.
 */
package com.je;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures standard output, where the Unity player and the native library stand-ins print what
 * they are handed.
 */
public class Output extends ExternalResource {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        System.setOut(new PrintStream(buffer, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
        original.print(buffer);
    }

    public String text() {
        return buffer.toString();
    }

    public int count(String text) {
        // Quote makes the text literal rather than a regex. Limit -1 keeps trailing empty pieces,
        // so the piece count minus one is the number of occurrences. For example, "x,y," split on
        // "," gives three pieces, which is two occurrences.
        return text().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** How often Unity got this message for this method. */
    public int unity(String method, String message) {
        // For example, unity("R", "1&ok") counts occurrences of ", R, 1&ok)" followed by a
        // newline, which is a printed call ending with that method and message.
        return count(", " + method + ", " + message + ")\n");
    }

    /** Runs the main looper until the text shows, for answers that come from other threads. */
    public void idleUntil(String text) throws InterruptedException {
        // It gives up silently after 500 rounds of about 10 ms each, roughly five seconds, and the
        // caller's assertions then fail.
        for (int i = 0; i < 500 && !text().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
