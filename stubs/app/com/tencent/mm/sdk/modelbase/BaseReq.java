// Stand-in for the WeChat SDK (a payment service, not served): a request from WeChat. Nothing
// sends one to this app, so it has no members.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here. The SDK's BaseReq is abstract and has fields.
 */
public class BaseReq {
}
