package com.telnotix.hamster.model;

/**
 * An invoice type: its id and the name a list shows.
 */
public class InvoiceTypeItem extends InvoiceItem {
    /**
     * Both values are passed unchanged to InvoiceItem; nothing here checks them.
     */
    public InvoiceTypeItem(String id, String name) {
        super(id, name);
    }
}
