/*
 * Checks how the two invoice adapters mark the selected row. marks renders every row and writes
 * 'x' where the row's select view has the payment_selected background and '-' otherwise, so "-x-"
 * means only the middle row is marked. The tests show the first mark follows the value given to
 * the constructor, that setting selectedPosition moves it, and that clearing both leaves no row
 * marked.
 */
package com.telnotix.hamster.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meltarix.android.qingpin.R;
import com.telnotix.hamster.model.InvoiceItem;
import com.telnotix.hamster.model.InvoiceTypeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAdapterTest {
    static String marks(BaseAdapter adapter) {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convertView makes the adapter build a fresh row on every call,
            // so no state carries over from a reused view. The throwaway ListView serves only as
            // the parent. The shadow reports which drawable resource the background was loaded
            // from.
            int drawn = shadowOf(adapter.getView(i, null, list).findViewById(R.id.invoice_item_select).getBackground()).getCreatedFromResId();
            marks.append(drawn == R.drawable.payment_selected ? 'x' : '-');
        }
        return marks.toString();
    }

    @Test
    public void invoiceListMarksTheSelectedValueThenTheTappedRow() {
        InvoiceAdapter adapter = new InvoiceAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new InvoiceItem("1", "Personal"), new InvoiceItem("2", "Company"), new InvoiceItem("3", "None")), "2");
        assertEquals("-x-", marks(adapter));
        // selectedValue is still "2" here, yet only the third row (index 2) is marked, so a set
        // position wins over the value.
        adapter.selectedPosition = 2;
        assertEquals("--x", marks(adapter));
        // A position of -1 together with a null value leaves no row matching, which gives "---".
        adapter.selectedPosition = -1;
        adapter.selectedValue = null;
        assertEquals("---", marks(adapter));
    }

    @Test
    public void invoiceTypeListMarksTheSelectedValueThenTheTappedRow() {
        InvoiceTypeAdapter adapter = new InvoiceTypeAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new InvoiceTypeItem("a", "Paper"), new InvoiceTypeItem("b", "Electronic"), new InvoiceTypeItem("c", "VAT")), "c");
        assertEquals("--x", marks(adapter));
        // The value "c" still names the third row, but position 0 takes over and marks only the
        // first.
        adapter.selectedPosition = 0;
        assertEquals("x--", marks(adapter));
    }
}
