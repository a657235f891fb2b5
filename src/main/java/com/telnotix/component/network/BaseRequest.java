package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telnotix.app.ResourceUtil;
import com.telnotix.component.view.MessageToast;
import com.telnotix.hamster.activity.BaseActivity;
import com.meltarix.android.qingpin.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the shop's server for the models: the call runs off the main thread while the given
 * progress dialog shows, and the reply reaches the screen's handler on the main thread as a
 * Message whose obj is the MessageWhat constant and whose what is 1 on success. A refused call
 * shows the server's text.
 */
public class BaseRequest {
    public static final String SERVER_URL = "server_url";
    protected final Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * The server's address: the app's setting, or the address the app ships with.
     */
    static String serverUrl(Context context) {
        return context.getSharedPreferences(ResourceUtil.PREFS, Context.MODE_PRIVATE)
                .getString(SERVER_URL, context.getString(R.string.server_url));
    }

    /**
     * What a model keeps of a successful reply's data, on the main thread before the screen hears.
     */
    protected void onData(String call, Object data) throws JSONException {
    }

    /**
     * The call's parameters, given as key, value, key, value...
     */
    static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            // Read two at a time: an odd count throws ArrayIndexOutOfBoundsException on the last
            // key, and a key that is not a String throws ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // put refuses a null key or a NaN or infinite number; that is the caller's error, so
            // it is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        return params;
    }

    protected void post(final String call, final JSONObject params, final ProgressDialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
        // The call name is appended as is, so the saved or shipped address must end with the
        // separator before, e.g., "order/list".
        final String url = serverUrl(context) + call;
        // The network work runs on its own thread, since Android refuses it on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read blocks until at least one byte arrives or returns -1 at the end, so
                        // the loop stops at the end of the body.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    reply = new JSONObject(body.toString("UTF-8"));
                } catch (Exception e) {
                    reply = new JSONObject();
                }
                final JSONObject result = reply;
                // Back on the main thread, because the dialog, the toast and the screen's handler
                // belong to it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(call, result, dialog);
                    }
                });
            }
        }).start();
    }

    private void deliver(String call, JSONObject reply, ProgressDialog dialog) {
        // The screen may already have closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only succeed equal to 1 counts; a missing field reads as 0.
        boolean succeed = reply.optInt("succeed") == 1;
        try {
            if (succeed) {
                onData(call, reply.opt("data"));
            }
        } catch (JSONException e) {
            // Data the model cannot read counts as a refusal.
            succeed = false;
        }
        if (!succeed) {
            // The network error text is shown when the reply carries no error of its own.
            new MessageToast(context, reply.optString("error", context.getString(R.string.network_error))).show();
        }
        // Only a BaseActivity's handler hears the reply; other contexts get just the toast.
        Handler handler = context instanceof BaseActivity ? ((BaseActivity) context).handler : null;
        if (handler != null) {
            // Handled at once, so that the screen hears of the data in the same step it changed.
            handler.dispatchMessage(handler.obtainMessage(succeed ? 1 : 0, call));
        }
    }
}
