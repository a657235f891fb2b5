package com.telnotix.util.event;

/**
 * A payment event for the WeChat pay result screen.
 */
public class PayEvent {
}
