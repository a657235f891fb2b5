/*
 * Binds a list of InvoiceTypeItem rows to the same invoice_item layout and view ids used for
 * invoices. Each row shows the type's name, a selected or unselected image, and divider lines
 * picked by the row's position. Row views are recycled through a holder kept in the view's tag.
 * The public selectedPosition and selectedValue fields are read on every getView call: a position
 * other than -1 decides the selection, and otherwise a type is selected when its id equals
 * selectedValue. Updates to these fields appear once the list redraws its rows.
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

import com.telnotix.hamster.model.InvoiceTypeItem;
import com.meltarix.android.qingpin.R;

import java.util.List;

public class InvoiceTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<InvoiceTypeItem> items;
    private Context context;

    /**
     * -1 means nothing has been picked by position, so the selection is then matched by id against
     * selectedValue.
     */
    public int selectedPosition = -1;// 选中的位置
    /**
     * Compared with InvoiceTypeItem.getId(). A null or empty value marks every row unselected
     * while selectedPosition is -1.
     */
    public String selectedValue;
    public String label;

    public InvoiceTypeAdapter(Context context, List<InvoiceTypeItem> items, String selectedValue) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = -1;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Local to getView, so the holder type exists only for this method's tag round trip.
        class InvoiceTypeViewHolder {
            private TextView text;
            private ImageView select;
            private View bottom;
            private View top;
            private View middleTop;
        }
        InvoiceTypeViewHolder viewHolder;

        // A new view is inflated and its child views are cached once. Recycled views read the
        // cached holder from the tag instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new InvoiceTypeViewHolder();
            convertView = inflater.inflate(R.layout.invoice_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.invoice_item_text);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.invoice_item_select);
            viewHolder.top = convertView.findViewById(R.id.invoice_top);
            viewHolder.bottom = convertView.findViewById(R.id.invoice_buttom);
            viewHolder.middleTop = convertView.findViewById(R.id.invoice_middle_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceTypeViewHolder) convertView.getTag();
        }

        viewHolder.top.setVisibility(View.GONE);
        viewHolder.bottom.setVisibility(View.GONE);
        viewHolder.middleTop.setVisibility(View.GONE);
        // For four types: row 0 shows top, rows 1 and 2 show middleTop, and row 3 shows middleTop
        // and bottom. A single type shows top and bottom together.
        if (items.size() == 1){
            viewHolder.top.setVisibility(View.VISIBLE);
            viewHolder.bottom.setVisibility(View.VISIBLE);
        }else {
            // Every line starts GONE above, so a reused view shows only what its position turns on.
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

        // With selectedPosition 1, only row 1 shows payment_selected, even if another row's id
        // equals selectedValue.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {// 判断是否选中
                viewHolder.select.setBackgroundResource(R.drawable.payment_selected);
            } else {
                viewHolder.select.setBackgroundResource(R.drawable.payment_unselected);
            }
        } else {
            // Only used when no position is set. Without a value there is nothing to match, so
            // every row is unselected.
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
