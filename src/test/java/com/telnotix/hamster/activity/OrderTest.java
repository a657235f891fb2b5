/*
 * Robolectric tests of the order list, the order detail and the pay page against ServerTest's
 * server, whose data holds the orders. Helpers read an order's status from that data, join the
 * listed order ids into one string, and open either a list on a tab or a detail screen with one
 * button pressed. Each check waits with await until the list or the server's data shows the
 * expected result.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.meltarix.android.qingpin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {
    /**
     * Orders sit in the server's data array in id order, so order n is at index n - 1; for
     * example, status(4) reads index 3.
     */
    String status(int orderId) {
        return server.data.optJSONArray("orders").optJSONObject(orderId - 1).optString("status");
    }

    /**
     * Concatenates the order ids of all rows. The ids here are single digits, so "45" means orders
     * 4 and 5.
     */
    static String rows(OrderListActivity activity) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            ids.append(activity.orderModel.orders.get(i).order_info.getOrder_id());
        }
        return ids.toString();
    }

    /**
     * A null flag leaves the extra unset, and the first test expects that to show orders 1 and 2.
     */
    static OrderListActivity list(String flag) {
        return Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    /**
     * The unchecked cast lets callers assign the result to OrderdetailActivity or to Activity
     * alike.
     */
    static <T extends Activity> T detail(String orderId, int button) {
        OrderdetailActivity activity = Robolectric.buildActivity(OrderdetailActivity.class, new Intent().putExtra("orderid", orderId)).setup().get();
        activity.findViewById(button).performClick();
        return (T) activity;
    }

    /**
     * A one-element array lets the lambda keep the intent it found. getNextStartedActivity
     * consumes the intent, so the array is what carries it to the return.
     */
    static Intent started(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void shippedTabListsShippedOrders() throws Exception {
        OrderListActivity activity = list(null);
        // The default tab shows orders 1 and 2. The shipped tab then shows 4 and 5, disables
        // itself, re-enables the first tab, and swaps the tab background to the trade3 drawable.
        await(() -> rows(activity).equals("12"));
        activity.shippedTab.performClick();
        await(() -> rows(activity).equals("45"));
        assertFalse(activity.shippedTab.isEnabled());
        assertTrue(activity.firstTab.isEnabled());
        assertEquals(R.drawable.trade3, shadowOf(activity.tabBackground.getBackground()).getCreatedFromResId());
    }

    @Test
    public void rowActionsChangeTheServerAndTheList() throws Exception {
        OrderListActivity activity = list("shipped");
        await(() -> rows(activity).equals("45"));
        ListView listView = activity.findViewById(R.id.order_list);
        // The row action on shipped order 4 is expected to mark it received on the server and drop
        // it from the shipped list.
        activity.adapter.getView(0, null, listView).findViewById(R.id.order_item_action).performClick();
        await(() -> rows(activity).equals("5"));
        assertEquals("received", status(4));

        // Order 4 then shows on the finished tab together with 6 and 7, and its action there moves
        // its status to finished.
        activity.finishedTab.performClick();
        await(() -> rows(activity).equals("467"));
        activity.adapter.getView(0, null, listView).findViewById(R.id.order_item_action).performClick();
        await(() -> "finished".equals(status(4)));
    }

    @Test
    public void detailPayOpensThePayPageAndFinishPayClosesIt() throws Exception {
        // Pay on order 1 starts a screen whose url extra is the server's pay page for that order.
        // The pay page loads that url, and the bridge it registers as app closes the page through
        // finishPay.
        Intent pay = started(detail("1", R.id.order_pay));
        assertEquals(server.url() + "pay/page?order_id=1", pay.getStringExtra("url"));
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, pay).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(pay.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        ((PayWebJsBridge) shadowOf(webView).getJavascriptInterface("app")).finishPay();
        await(page::isFinishing);
    }

    @Test
    public void refusedPayShowsTheServerText() throws Exception {
        // Order 4 is shipped, so the server refuses the payment; its text is shown as a toast and
        // no screen is started.
        OrderdetailActivity activity = detail("4", R.id.order_pay);
        await(() -> "The order is shipped, not await_pay".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detailCancelReopensTheListOnAwaitPay() throws Exception {
        // Cancelling order 2 sets it to canceled on the server and reopens the list on the
        // await_pay tab.
        Intent list = started(detail("2", R.id.order_cancel));
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("await_pay", list.getStringExtra("flag"));
        assertEquals("canceled", status(2));
    }

    @Test
    public void detailReceiptFromTheSheetClosesAndReloadsTheList() throws Exception {
        OrderListActivity activity = list("shipped");
        await(() -> rows(activity).equals("45"));
        // Confirming receipt opens a dialog, and the test clicks the first child of the first
        // child of its content view. The detail must then close, and the open shipped list must
        // reload to show only order 4.
        OrderdetailActivity detail = detail("5", R.id.order_affirm);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        await(() -> detail.isFinishing() && rows(activity).equals("4"));
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.tradeitem_receive)));
    }
}
