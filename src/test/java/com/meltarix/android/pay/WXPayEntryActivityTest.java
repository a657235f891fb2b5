/*
 * Robolectric tests of the pay result screen. The screen is built with an intent carrying a pay
 * response extra, and the flag set through WXAPIFactory.setPaid decides which text and image it
 * shows. The test class subscribes itself to the event bus to record the name of any AppEvent the
 * screen posts.
 */
package com.meltarix.android.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telnotix.util.event.AppEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Name of the last AppEvent delivered to onEvent; it stays null if nothing is posted while the
     * test is registered.
     */
    String posted;

    /**
     * The event bus finds this subscriber method by its onEvent name once register has been
     * called.
     */
    public void onEvent(AppEvent event) {
        posted = event.getName();
    }

    @After
    public void tearDown() {
        // Reset so the paid flag does not carry over into a later test.
        WXAPIFactory.setPaid(false);
        EventBus.getDefault().unregister(this);
    }

    static WXPayEntryActivity payResult() {
        // Both tests pass the same response extra, so the outcome they check follows setPaid
        // alone.
        Intent intent = new Intent().putExtra(WXAPIFactory.PAY_RESPONSE_EXTRA, 5);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidShowsCheckDetailsAndFailImage() {
        WXPayEntryActivity activity = payResult();
        assertEquals(activity.getString(R.string.payment_checkdetail), ((TextView) activity.findViewById(R.id.paysuccess_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_image_fail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_image_success).getVisibility());
    }

    @Test
    public void paidShowsGoShoppingAndPostsWxpay() {
        // Registered before the screen is built, so an event posted while the screen sets up is
        // still caught.
        EventBus.getDefault().register(this);
        WXAPIFactory.setPaid(true);
        WXPayEntryActivity activity = payResult();
        assertEquals(activity.getString(R.string.payment_goshopping), ((TextView) activity.findViewById(R.id.paysuccess_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_image_success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_image_fail).getVisibility());
        assertEquals("wxpay", posted);
    }
}
