// Stand-in for the WeChat SDK (a payment service, not served). An intent with the int extra
// PAY_RESPONSE_EXTRA = 5 is a pay response: handleIntent hands it on as a BaseResp of type 5.
// It answers unpaid (errCode -2) unless a test's own call to setPaid(true) says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
  public static final String PAY_RESPONSE_EXTRA = "wx_command_type";
  private static boolean paid;

  /** For tests only. */
  public static void setPaid(boolean answerPaid) {
    paid = answerPaid;
  }

  public static IWXAPI createWXAPI(Context context, String appId) {
    return new IWXAPI() {
      @Override
      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent.getIntExtra(PAY_RESPONSE_EXTRA, 0);
        if (type != 5) {
          return false;
        }
        // errCode follows paid; the real SDK reads WeChat's reply.
        handler.onResp(new BaseResp(type, paid ? 0 : -2));
        return true;
      }
    };
  }
}
