package com.belrifen.antara.android.listseparation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.util.UsuarioSession;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.ListaSeparacaoServer;

/**
 * Starts the server replacement on a free port of this machine, points the app at it and signs
 * "maria" in to company 1, person 42.
 */
public abstract class ServerTestSupport {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ListaSeparacaoServer.start(0, Paths.get(ListaSeparacaoServer.DATA));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BaseUrlProvider.KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .commit();
        UsuarioSession.getInstance().logIn("maria", 1, 42);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
