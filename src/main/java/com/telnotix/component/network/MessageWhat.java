package com.telnotix.component.network;

/**
 * The server calls; each is also the obj of the reply a screen's handler gets, compared by
 * reference.
 */
public class MessageWhat {
    /**
     * Models compare the call with ==, so only these constants may be passed, never equal strings
     * built elsewhere. Each is appended to the server address.
     */
    public static final String ADDRESS_ADD = "address/add";
    public static final String ORDER_LIST = "order/list";
    public static final String ORDER_PAY = "order/pay";
    public static final String ORDER_AFFIRM_RECEIVED = "order/affirm";
    public static final String ORDER_CANCEL = "order/cancel";
    public static final String ORDER_COMPLETE = "order/complete";
    public static final String SHOP_CONFIG = "shop/config";
    public static final String BONUS_LIST = "bonus/list";
    public static final String RECHARGE_RECORD = "recharge/record";
    public static final String RECHARGE_CANCEL = "recharge/cancel";
    public static final String SMS_SEND = "sms/send";
    public static final String SMS_CHECK = "sms/check";
}
