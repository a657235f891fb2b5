/*
 * Robolectric tests of the add-address form against the server that ServerTest provides. form
 * fills every field, presses save and returns the screen. One test checks that a valid form lands
 * in the server's stored addresses and closes the screen. The other checks the toast each bad
 * field gives, and that an address the server refuses leaves the screen open and stores nothing.
 */
package com.telnotix.hamster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.meltarix.android.qingpin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest extends ServerTest {
    static AddAddressActivity form(String district, String name, String zipcode, String email) {
        // Country, province and city ids are always given. A null district leaves the district
        // extra out entirely, and the form is expected to reject that.
        Intent intent = new Intent().putExtra("country_id", "1").putExtra("province_id", "6").putExtra("city_id", "76");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                district == null ? intent : intent.putExtra("district_id", district)).setup().get();
        activity.nameEdit.setText(name);
        activity.telEdit.setText("0755-1234567");
        activity.mobileEdit.setText("13800138000");
        activity.emailEdit.setText(email);
        activity.zipcodeEdit.setText(zipcode);
        activity.addressEdit.setText("1 Keyuan Road");
        // Save is pressed at once; callers that need the server's answer wait for it with await.
        activity.findViewById(R.id.add_save).performClick();
        return activity;
    }

    @Test
    public void validFormIsStoredAndClosesTheScreen() throws Exception {
        AddAddressActivity activity = form("693", "Li Lei", "518057", "li@example.com");
        await(activity::isFinishing);
        // The server keeps saved addresses under addresses in its data, and the first one must be
        // this form's.
        JSONObject stored = server.data.getJSONArray("addresses").getJSONObject(0);
        assertEquals("0755-1234567", stored.getString("tel"));
        assertEquals("13800138000", stored.getString("mobile"));
        assertEquals("693", stored.getString("district"));
    }

    @Test
    public void firstFailingRuleIsShownAndARefusedCallKeepsTheScreen() throws Exception {
        // Each bad form breaks one rule, and its toast is checked: an empty name, a missing
        // district, a five-digit zip code, and an email with no dot after the @.
        AddAddressActivity activity = form("693", "", "518057", "li@example.com");
        assertEquals(activity.getString(R.string.add_name), ShadowToast.getTextOfLatestToast());
        form(null, "Li Lei", "518057", "li@example.com");
        assertEquals(activity.getString(R.string.confirm_address), ShadowToast.getTextOfLatestToast());
        form("693", "Li Lei", "12345", "li@example.com");
        assertEquals(activity.getString(R.string.address_zipcode_false), ShadowToast.getTextOfLatestToast());
        form("693", "Li Lei", "518057", "li@example");
        assertEquals(activity.getString(R.string.address_email_false), ShadowToast.getTextOfLatestToast());

        // District 999 passes the form's own checks, but the server refuses it. Its error text is
        // expected as the toast, the screen stays open, and nothing is stored.
        activity = form("999", "Li Lei", "518057", "li@example.com");
        await(() -> "Unknown region: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, server.data.getJSONArray("addresses").length());
    }
}
