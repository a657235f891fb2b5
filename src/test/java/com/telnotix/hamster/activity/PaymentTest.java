/*
 * Robolectric tests of the choose screens for a payment method and a red packet, and of the user's
 * red packet list. choose opens a screen, optionally taps one list row, and presses confirm.
 * result reads one key from the JSON string the screen returns in an extra. The payments cached in
 * SessionManager are cleared before each test, so which list a screen uses depends only on that
 * test.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;
import com.telnotix.component.network.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ServerTest {
    @Before
    public void clearSession() {
        SessionManager.getInstance().payments.clear();
    }

    static Activity choose(Class<? extends Activity> screen, Intent intent, int row) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A negative row skips the tap, so confirm is pressed with nothing marked. Idling after a
        // tap runs anything the tap posted to the main thread before confirm is pressed.
        if (row >= 0) {
            ((ListView) activity.findViewById(R.id.choose_list)).performItemClick(null, row, row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.choose_confirm).performClick();
        return activity;
    }

    /**
     * Asserts RESULT_OK before parsing, so a screen that set no result fails here rather than on a
     * null extra.
     */
    static String result(Activity activity, String extra, String key) throws Exception {
        ShadowActivity screen = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        return new JSONObject(screen.getResultIntent().getStringExtra(extra)).getString(key);
    }

    @Test
    public void launcherLoadsThePaymentsAndTheMarkedOneComesBack() throws Exception {
        // Starting the launcher fills SessionManager with 3 payments. Row 1 is expected to return
        // pay_id 2, and the shipping passed in comes back in its own extra with the same
        // shipping_id.
        StartTest.startLauncher(server);
        assertEquals(3, SessionManager.getInstance().payments.size());
        Activity screen = choose(PaymentActivity.class, new Intent().putExtra("shipping", "{\"shipping_id\":\"9\"}"), 1);
        assertEquals("2", result(screen, "payment", "pay_id"));
        assertEquals("9", result(screen, "shipping", "shipping_id"));
    }

    @Test
    public void withNoSessionPaymentsTheOfferedListIsUsed() throws Exception {
        // With the session list empty, the payments extra supplies the rows, so row 1 returns
        // pay_id 8.
        Intent intent = new Intent().putExtra("payments", "[{\"pay_id\":\"7\"},{\"pay_id\":\"8\"}]");
        assertEquals("8", result(choose(PaymentActivity.class, intent, 1), "payment", "pay_id"));
    }

    @Test
    public void redPacketsAskForAMarkThenReturnIt() throws Exception {
        Intent offer = new Intent().putExtra("bonuses", "[{\"bonus_id\":\"1\"},{\"bonus_id\":\"4\"}]");
        // Confirming with no packet marked shows the redpaper toast and keeps the screen open;
        // marking row 1 returns bonus_id 4.
        Activity unmarked = choose(RedPacketsActivity.class, offer, -1);
        assertEquals(unmarked.getString(R.string.redpaper), ShadowToast.getTextOfLatestToast());
        assertFalse(unmarked.isFinishing());
        assertEquals("4", result(choose(RedPacketsActivity.class, offer, 1), "bonus", "bonus_id"));
    }

    @Test
    public void myRedPacketTabsListTheirPacketsAndInstructionsOpenTheReadme() throws Exception {
        StartTest.startLauncher(server);
        RedpapperListActivity activity = Robolectric.buildActivity(RedpapperListActivity.class).setup().get();
        // Each of the three tabs loads its own packets from the server: two on the first tab and
        // one on each of the others, told apart by how each item's text starts.
        await(() -> activity.adapter.getCount() == 2 && activity.adapter.getItem(1).startsWith("Birthday"));
        activity.tabs[1].performClick();
        await(() -> activity.adapter.getCount() == 1 && activity.adapter.getItem(0).startsWith("Spring"));
        activity.tabs[2].performClick();
        await(() -> activity.adapter.getCount() == 1 && activity.adapter.getItem(0).startsWith("Autumn"));

        // The instructions button starts a web screen, which loads the server's bonus readme and
        // titles itself with the instructions string.
        activity.findViewById(R.id.bonus_instructions).performClick();
        Intent readme = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, readme).setup().get();
        assertEquals(server.url() + "bonus/readme", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(activity.resources.getString(R.string.instructions), ((TextView) page.findViewById(R.id.top_view_text)).getText().toString());
    }
}
