package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** The backend stand-in on a free port for every test, and waiting for its answers. */
public class TestSupport {
    private static BackendServer server;

    public static synchronized BackendServer backend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("zalletix.api.url", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** A new backend with the seed as shipped, for a test that uses seed state up (unread coupons). */
    public static synchronized BackendServer freshBackend() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = null;
        return backend();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
