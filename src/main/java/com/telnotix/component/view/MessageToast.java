/*
 * Wraps one short-duration Toast made in the constructor. The setters and show pass straight to
 * that Toast.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short text message over the screen.
 */
public class MessageToast {
    private final Toast toast;

    public MessageToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The text comes from the given context's own resources.
     */
    public MessageToast(Context context, int resId) {
        this(context, context.getString(resId));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void show() {
        toast.show();
    }
}
