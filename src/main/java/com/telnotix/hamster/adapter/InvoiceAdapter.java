/*
 * Binds a list of InvoiceItem rows to the invoice_item layout. Each row shows the item's name, a
 * selected or unselected image, and divider lines chosen by the row's place in the list. Row views
 * are reused through a local view holder kept in each view's tag. Selection is read from two
 * public fields on every getView call: selectedPosition wins when it is not -1, and otherwise a
 * row is selected when its item id equals selectedValue. Changing either field shows only once the
 * list redraws its rows, for example after notifyDataSetChanged.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.hamster.model.InvoiceItem;
import com.meltarix.android.qingpin.R;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<InvoiceItem> items;
    private Context context;

    /**
     * -1 means no row has been chosen by position, and it makes getView fall back to comparing
     * item ids with selectedValue.
     */
    public int selectedPosition = -1;// 选中的位置
    /**
     * Compared with each InvoiceItem.getId(). While selectedPosition is -1, a null or empty value
     * leaves every row unselected.
     */
    public String selectedValue;

    public InvoiceAdapter(Context context, List<InvoiceItem> items, String selectValue) {
        super();
        this.context = context;
        this.selectedValue = selectValue;
        this.items = items;
        inflater = LayoutInflater.from(context);
        selectedPosition = -1;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is only the position, so an item's id changes when items before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared inside getView, so only this method can create or read the holder.
        class InvoiceViewHolder {
            private TextView text;
            private ImageView select;
            private View bottom;
            private View top;
            private View middleTop;
        }
        InvoiceViewHolder viewHolder;

        // On a view's first use, inflate it and cache its children in a holder. A reused view gets
        // its holder back from the tag, so the tag must never hold anything else.
        if (convertView == null) {
            viewHolder = new InvoiceViewHolder();
            convertView = inflater.inflate(R.layout.invoice_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.invoice_item_text);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.invoice_item_select);
            viewHolder.top = convertView.findViewById(R.id.invoice_top);
            viewHolder.bottom = convertView.findViewById(R.id.invoice_buttom);
            viewHolder.middleTop = convertView.findViewById(R.id.invoice_middle_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceViewHolder) convertView.getTag();
        }
        viewHolder.top.setVisibility(View.GONE);
        viewHolder.bottom.setVisibility(View.GONE);
        viewHolder.middleTop.setVisibility(View.GONE);
        // Example with three items: row 0 shows top, row 1 shows middleTop, and row 2 shows
        // middleTop and bottom. A list of one item shows both top and bottom.
        if (items.size() == 1){
            viewHolder.top.setVisibility(View.VISIBLE);
            viewHolder.bottom.setVisibility(View.VISIBLE);
        }else {
            // All lines start GONE above, so each row shows only the lines its position sets.
            if (position == 0){
                viewHolder.top.setVisibility(View.VISIBLE);
            }else if (position == items.size() -1){
                viewHolder.bottom.setVisibility(View.VISIBLE);
                viewHolder.middleTop.setVisibility(View.VISIBLE);
            }else {
                viewHolder.middleTop.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.text.setText(items.get(position).getName());
        // Position wins over value. With selectedPosition 2, only row 2 is selected, whatever
        // selectedValue holds.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {// 判断是否选中
                viewHolder.select.setBackgroundResource(R.drawable.payment_selected);
            } else {
                viewHolder.select.setBackgroundResource(R.drawable.payment_unselected);
            }
        } else {
            // Reached only while selectedPosition is -1. Here the item whose id equals
            // selectedValue is selected.
            if (!TextUtils.isEmpty(selectedValue)) {
                if (items.get(position).getId().equals(selectedValue)) {// 判断是否选中
                    viewHolder.select.setBackgroundResource(R.drawable.payment_selected);
                } else {
                    viewHolder.select.setBackgroundResource(R.drawable.payment_unselected);
                }
            } else {
                viewHolder.select.setBackgroundResource(R.drawable.payment_unselected);
            }
        }

        return convertView;
    }

}
