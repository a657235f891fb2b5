/*
 * Lays out the message above an OK button and then a cancel button in one vertical column, with
 * the title set on the dialog. The constructor attaches no click listener to either button. A tap
 * does nothing and leaves the dialog open until the caller sets what each button does.
 */
package com.telnotix.component.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;

/**
 * A question with an OK (positiveButton) and a cancel (negativeButton) button; the caller sets
 * what each does.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Public so the caller can attach the OK action, and usually the dismiss.
     */
    public final Button positiveButton;
    public final Button negativeButton;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        positiveButton = new Button(context);
        positiveButton.setText(R.string.confirm);
        layout.addView(positiveButton);
        negativeButton = new Button(context);
        negativeButton.setText(R.string.cancel);
        layout.addView(negativeButton);
        setContentView(layout);
    }
}
