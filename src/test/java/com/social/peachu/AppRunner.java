package com.social.peachu;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server: one server per JVM, on a free port, named to
 * the app through the system property app.server before any app class reads it (or an address given as -Dapp.server).
 */
public class AppRunner extends RobolectricTestRunner {
    static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null && System.getProperty("app.server") == null) {
                server = StubServer.start(0);
                System.setProperty("app.server", "http://localhost:" + server.getPort());
            }
        }
    }
}
