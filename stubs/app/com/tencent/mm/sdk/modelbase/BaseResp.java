// Stand-in for the WeChat SDK (a payment service, not served): a response handed back by WeChat;
// type 5 is a pay response, errCode 0 means paid.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
  public int errCode;
  private final int type;

  /**
   * The SDK has no such constructor. Its getType is abstract and each subclass supplies it.
   */
  public BaseResp(int type, int errCode) {
    this.type = type;
    this.errCode = errCode;
  }

  public int getType() {
    return type;
  }
}
