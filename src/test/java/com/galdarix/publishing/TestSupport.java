package com.galdarix.publishing;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * What the tests share: one backend stand-in for the whole run, with the app pointed at it, and a
 * wait that lets the main looper run while the app's requests come back.
 */
public final class TestSupport {

    private static BackendServer sServer;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in on a free port once, and sets the setting that points the app at
     * it. Call it before the app's classes are first used.
     */
    public static synchronized BackendServer server() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("publishing.server", "127.0.0.1:" + sServer.port());
        }
        return sServer;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
