/*
 * Robolectric tests of the recharge history, the recharge detail and the SMS code screen, against
 * ServerTest's server and its account_records and sms_codes data. ids joins the account ids of all
 * rows, and pullUp scrolls to the last row and drags upward to ask for the next page. history
 * opens the list and waits for its first page, and detail opens a detail screen from a record's
 * JSON.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meltarix.android.message.MessageActivityTest;
import com.meltarix.android.qingpin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ServerTest {
    /**
     * Account ids here are single digits, so "12345" means records 1 to 5 in list order.
     */
    static String ids(RechargeHistoryActivity activity) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            ids.append(activity.adapter.getItem(i).getAccountId());
        }
        return ids.toString();
    }

    static void pullUp(RechargeHistoryActivity activity) {
        // Selecting the last row first makes the upward drag count as a pull at the bottom; a dy
        // of -200 moves the pointer up.
        activity.listView.setSelection(activity.listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        MessageActivityTest.drag(activity.listView, -200);
    }

    /**
     * The first page is expected to hold records 1 to 5.
     */
    static RechargeHistoryActivity history() throws InterruptedException {
        RechargeHistoryActivity activity = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        await(() -> ids(activity).equals("12345"));
        return activity;
    }

    static RechargeDetailActivity detail(String record) {
        return Robolectric.buildActivity(RechargeDetailActivity.class, new Intent().putExtra("record", record)).setup().get();
    }

    @Test
    public void filtersListTheirRecordsAndPullUpLoadsUntilNoMore() throws Exception {
        RechargeHistoryActivity activity = history();
        // The second page adds records 6 to 9. A third pull must add nothing, so a fixed 200 ms
        // sleep and an idle give any late reply time to show before the ids are checked as
        // unchanged.
        pullUp(activity);
        await(() -> ids(activity).equals("123456789"));
        pullUp(activity);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456789", ids(activity));

        // The deposit filter lists 1, 2, 4, 5 and 7 and then pages on to 8; the recharge_raply
        // filter lists 3, 6 and 9.
        activity.findViewById(R.id.recharge_deposit).performClick();
        await(() -> ids(activity).equals("12457"));
        pullUp(activity);
        await(() -> ids(activity).equals("124578"));
        activity.findViewById(R.id.recharge_raply).performClick();
        await(() -> ids(activity).equals("369"));
    }

    @Test
    public void cancelFromTheDetailAsksFirstThenCancelsAndReloadsTheHistory() throws Exception {
        RechargeHistoryActivity history = history();
        // Position 1 of the list view is tapped. The test then expects the first record, index 0
        // in the server data, to be the one that gets canceled.
        history.listView.performItemClick(null, 1, 0);
        RechargeDetailActivity activity = detail(shadowOf(history).getNextStartedActivity().getStringExtra("record"));
        // Cancel first asks in a dialog. The negative button only closes it, while the positive
        // one cancels on the server, finishes the detail and reloads the open history.
        activity.findViewById(R.id.recharge_cancel).performClick();
        activity.confirmDialog.negativeButton.performClick();
        assertFalse(activity.confirmDialog.isShowing());
        activity.findViewById(R.id.recharge_cancel).performClick();
        activity.confirmDialog.positiveButton.performClick();
        await(() -> activity.isFinishing() && history.adapter.getItem(0).toString().contains("canceled"));
        assertEquals("canceled", server.data.optJSONArray("account_records").optJSONObject(0).optString("status"));
    }

    @Test
    public void goPayOpensChoosePayWithTheRecordsExtras() {
        // Go pay passes the record's amount and account_id to the choose-pay screen, its pay_id as
        // yue_pay_id, and recharge set to true.
        RechargeDetailActivity activity = detail("{\"account_id\":\"5\",\"amount\":\"250.00\",\"pay_id\":\"3\"}");
        activity.findViewById(R.id.recharge_pay).performClick();
        Intent choosePay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePayActivity.class.getName(), choosePay.getComponent().getClassName());
        assertTrue(choosePay.getBooleanExtra("recharge", false));
        assertEquals("250.00", choosePay.getStringExtra("amount"));
        assertEquals("5", choosePay.getStringExtra("account_id"));
        assertEquals("3", choosePay.getStringExtra("yue_pay_id"));
    }

    @Test
    public void theSentCodePassesAndAWrongOneDoesNot() throws Exception {
        PostSMSActivity activity = Robolectric.buildActivity(PostSMSActivity.class, new Intent().putExtra("mobile", "13800138000")).setup().get();
        // Sending a code is expected to store it in the server's sms_codes under the mobile number
        // and to disable the send button.
        activity.findViewById(R.id.sms_send).performClick();
        await(() -> server.data.optJSONObject("sms_codes").has("13800138000") && !activity.findViewById(R.id.sms_send).isEnabled());
        String code = server.data.optJSONObject("sms_codes").optString("13800138000");

        // A five-digit code is rejected on the screen with a toast. A six-digit code that differs
        // from the sent one is rejected by the server with its own text and keeps the screen open.
        // The sent code finishes the screen with RESULT_OK.
        activity.codeEdit.setText("12345");
        activity.findViewById(R.id.sms_verify).performClick();
        assertEquals(activity.resources.getString(R.string.register_wrong_code), ShadowToast.getTextOfLatestToast());
        // Picks whichever of 000000 and 111111 is not the sent code, so this entry is always
        // wrong.
        activity.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.sms_verify).performClick();
        await(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        activity.codeEdit.setText(code);
        activity.findViewById(R.id.sms_verify).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
