/*
 * Robolectric test that picking English in the language list switches the app's strings. The pay
 * result screen's text is read under a zh qualifier before the choice and again after it.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltarix.android.pay.WXPayEntryActivity;
import com.meltarix.android.qingpin.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * Builds a fresh pay result screen on each call, so its text is loaded from resources under
     * whatever locale is in force at that moment.
     */
    static String payResultText() {
        Intent intent = new Intent().putExtra(WXAPIFactory.PAY_RESPONSE_EXTRA, 5);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        return ((TextView) pay.findViewById(R.id.paysuccess_text)).getText().toString();
    }

    /**
     * The zh qualifier starts the test in Chinese. Row 0, Chinese, is expected to carry the
     * selected mark, and row 1, English, is not.
     */
    @Test
    @Config(qualifiers = "zh")
    public void choosingEnglishChangesThePayResultText() {
        assertEquals("支付未完成，请查看订单详情", payResultText());
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.language_list);
        View chinese = activity.adapter.getView(0, null, list);
        View english = activity.adapter.getView(1, null, list);
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.lanitem_selected).getVisibility());
        assertEquals(View.GONE, english.findViewById(R.id.lanitem_selected).getVisibility());
        assertEquals("English", ((TextView) english.findViewById(R.id.lanitem_text)).getText().toString());

        // Tapping the English row is expected to finish the list. After idling, a newly built pay
        // screen shows the English text, so the change reaches screens created afterwards.
        english.findViewById(R.id.lan_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("Not paid. Check the order details", payResultText());
    }
}
