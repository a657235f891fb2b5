package com.telnotix.hamster.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnotix.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh shop server stand-in that the app's setting points at.
 */
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the server's reply has done what is awaited. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        boolean happened = false;
        for (int i = 0; i < 250 && !(happened = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            // Runs the tasks queued on the main looper, so that what they change can be checked on
            // the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest toast goes into the failure message, since it may tell why the reply did not
        // arrive.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), happened);
    }
}
