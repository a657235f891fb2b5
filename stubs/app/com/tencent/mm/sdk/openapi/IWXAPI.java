// Stand-in for the WeChat SDK (a payment service, not served): reads WeChat's callback intents.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The SDK's IWXAPI has many more methods. Only handleIntent is kept here.
 */
public interface IWXAPI {
  boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
