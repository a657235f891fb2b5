/*
 * Shows the outcome of a WeChat payment. onCreate inflates the result layout, creates an IWXAPI
 * and hands it the launching intent. handleIntent reports back through onReq or onResp, and
 * onNewIntent repeats this for intents delivered later. For a payment response, errCode 0 shows
 * the success image and text and posts an AppEvent named "wxpay"; any other code shows the failure
 * image and the check-details text. The activity registers with EventBus, but its PayEvent handler
 * is empty.
 */
package com.meltarix.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.util.event.AppEvent;
import com.telnotix.util.event.PayEvent;
import com.meltarix.android.qingpin.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity
  implements IWXAPIEventHandler
{
  /**
   * Tag used for the payment result log line in onResp.
   */
  private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
  private ImageView failImage;
  private Resources resources;
  private TextView resultText;
  private ImageView successImage;
  private IWXAPI wxApi;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_result);
    this.resultText = (TextView) findViewById(R.id.paysuccess_text);
    this.successImage = (ImageView) findViewById(R.id.pay_image_success);
    this.failImage = (ImageView) findViewById(R.id.pay_image_fail);
    PushAgent pushAgent = PushAgent.getInstance(this);
    pushAgent.onAppStart();
    EventBus.getDefault().register(this);
    this.wxApi = WXAPIFactory.createWXAPI(this, "");
    // handleIntent dispatches the intent's request or response to this activity's onReq or onResp.
    this.wxApi.handleIntent(getIntent(), this);
  }

  protected void onDestroy()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public void onEvent(PayEvent event)
  {
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest intent before it is handled.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  public void onReq(BaseReq req)
  {
  }

  public void onResp(BaseResp resp)
  {
    Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
    // Resources are fetched on each response to build both possible result texts.
    this.resources = ResourceUtil.getResources(this);
    String goShoppingText = this.resources.getString(R.string.payment_goshopping);
    String checkDetailText = this.resources.getString(R.string.payment_checkdetail);
    // 5 为支付结果类型
    if (resp.getType() == 5)
    {
      // Only errCode 0 counts as success; every other value takes the failure branch.
      if (resp.errCode == 0)
      {
        this.resultText.setText(goShoppingText);
        this.successImage.setVisibility(View.VISIBLE);
        this.failImage.setVisibility(View.GONE);
        // Posted only on success, so other subscribers learn that the payment went through.
        EventBus.getDefault().post(new AppEvent("wxpay"));
      }
      else
      {
        this.resultText.setText(checkDetailText);
        this.successImage.setVisibility(View.GONE);
        this.failImage.setVisibility(View.VISIBLE);
      }
    }
  }
}
