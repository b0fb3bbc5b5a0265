package com.norbedor.preweddingcouplesuit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Runs the main looper until work from another thread (Volley, the progress thread) arrives. */
final class TestLoop {
    static <T> T idleUntil(Supplier<T> probe) throws InterruptedException {
        // 200 rounds of 50 ms give about ten seconds; the probe must give null for "not yet".
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
