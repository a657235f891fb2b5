/*
 * Starts the launcher activity under Robolectric against the per-test server that ServerTest
 * starts. It waits until the launcher has applied that server's shop/config reply, then collects
 * the visible text of the launcher's window and checks that it includes the app name. The
 * collected text is also printed, so running this test shows what the screen says.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;
import com.telnotix.component.network.SessionManager;
import com.telnotix.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the shop server stand-in and the launcher, and prints what
 * the launcher's screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {
    /**
     * Walks the view tree depth-first and gives one line per TextView, Buttons and other
     * subclasses included. A TextView's own text is taken and nothing beneath it is visited. Its
     * visibility is not checked, so a hidden TextView inside a visible group still counts. A group
     * that is not VISIBLE contributes nothing from any of its children, and any other kind of view
     * gives "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }

    /** Starts the launcher and waits until it has loaded the shop's settings from the server. */
    static Activity startLauncher(ShopServer server) throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(TelnoTixMainActivity.class).setup().get();
        // The expected value is exactly what the server's shop/config call puts in
        // bonus_readme_url, so a match shows the config reply has reached SessionManager. If it
        // never matches, await fails after its 250 tries.
        await(() -> (server.url() + "bonus/readme").equals(SessionManager.getInstance().config.getBonusReadmeUrl()));
        return launcher;
    }

    @Test
    public void startsTheLauncher() throws InterruptedException {
        Activity launcher = startLauncher(server);
        String shown = texts(launcher.getWindow().getDecorView());
        System.out.println("The launcher shows:\n" + shown);
        assertTrue(shown.contains(launcher.getString(R.string.app_name)));
    }
}
