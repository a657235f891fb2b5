/*
 * Empty subclass of com.umeng.socialize.weixin.c.a that adds no members.
 */
package com.meltarix.android.pay;

public class WxEntryBase extends com.umeng.socialize.weixin.c.a
{
}
