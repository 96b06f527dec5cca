/*
 * click advances the main looper's clock by a second after each tap, which also runs anything the
 * tap posted. waitUntil gives asynchronous work about four seconds, 200 tries of 20 ms each,
 * running main-thread work between tries. It then fails through assertTrue if the condition still
 * does not hold.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Clicks as a user would, a second apart so no click counts as a fast repeat, and waits for work
 * that other threads hand to the main thread.
 */
public class TestSupport {

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
