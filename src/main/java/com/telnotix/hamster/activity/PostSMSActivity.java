/*
 * Lets the user ask for an SMS code for the number in "mobile" and then check it. The send and
 * verify buttons go to their own listeners, a sixty-second timer throttles the send button, and a
 * main-thread handler ends the screen once a check succeeds.
 */
package com.telnotix.hamster.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.telnotix.app.ResourceUtil;
import com.telnotix.component.network.MessageWhat;
import com.telnotix.component.network.SmsRequest;
import com.meltarix.android.qingpin.R;

/**
 * Checks a code sent by SMS to "mobile"; a right code ends the screen with RESULT_OK.
 */
public class PostSMSActivity extends BaseActivity {
    CountDownTimer countDownTimer;
    SmsRequest smsModel;
    String mobile;
    String code;
    EditText codeEdit;
    ProgressDialog progressDialog;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_sms);
        mobile = getIntent().getStringExtra("mobile");
        resources = ResourceUtil.getResources(this);
        progressDialog = new ProgressDialog(this);
        smsModel = new SmsRequest(this, progressDialog);
        codeEdit = (EditText) findViewById(R.id.sms_code);
        final Button sendButton = (Button) findViewById(R.id.sms_send);
        // The send button stays disabled, showing the seconds left, until the countdown ends.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendButton.setEnabled(false);
                // Integer division drops the fraction, so 59400 ms left shows as "59s".
                sendButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendButton.setEnabled(true);
                // Restores the label, so the button reads as a send button again.
                sendButton.setText(R.string.sms_send);
            }
        };
        sendButton.setOnClickListener(new PostSmsSendListener(this));
        findViewById(R.id.sms_verify).setOnClickListener(new PostSmsVerifyListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
        // Bound to the main looper, so the finish runs on the UI thread whatever thread posts the
        // reply.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Both parts must match: a reply of another kind, or one whose what is not 1,
                // leaves the screen open.
                if (msg.obj == MessageWhat.SMS_CHECK && msg.what == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that none reaches the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
