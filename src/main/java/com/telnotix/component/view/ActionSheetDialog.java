/*
 * Builds a dialog at the bottom of the screen with one button per item string, in array order, and
 * reports a tap as that item's index.
 */
package com.telnotix.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog at the bottom of the screen with one button an item; a tap calls the listener with the
 * item's index.
 */
public class ActionSheetDialog extends Dialog {
    public interface OnSheetItemClickListener {
        void onSheetItemClick(int index);
    }

    public ActionSheetDialog(Context context, String[] items, final OnSheetItemClickListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            // Copied to a final local so that each button's listener keeps its own index. Two
            // items give buttons reporting 0 and 1.
            final int index = i;
            Button item = new Button(context);
            item.setText(items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the listener runs. The dialog stays open unless the listener dismisses
                    // it.
                    listener.onSheetItemClick(index);
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
        // Applied to the dialog's window, so the button column sits against the screen's bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
