package com.social.peachu;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server: one server per JVM, on a free port, named to
 * the app through the system property app.server before any app class reads it (or an address given as -Dapp.server).
 * An exception that reaches the main thread's uncaught-exception handler (where RxJava hands errors no observer takes)
 * closes the app on a phone, so it fails the test.
 */
public class AppRunner extends RobolectricTestRunner {
    static StubServer server;
    private static volatile Throwable uncaught;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null && System.getProperty("app.server") == null) {
                server = StubServer.start(0);
                System.setProperty("app.server", "http://localhost:" + server.getPort());
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        uncaught = null;
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            if (uncaught == null) {
                uncaught = e;
            }
        });
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        if (uncaught != null) {
            throw new AssertionError("reached the main thread's uncaught-exception handler: " + uncaught, uncaught);
        }
    }
}
