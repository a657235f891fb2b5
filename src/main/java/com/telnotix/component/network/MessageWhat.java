package com.telnotix.component.network;

/**
 * The server calls; each is also the obj of the reply a screen's handler gets, compared by
 * reference.
 */
public class MessageWhat {
    public static final String ADDRESS_ADD = "address/add";
}
