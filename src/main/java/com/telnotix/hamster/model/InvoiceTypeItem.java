package com.telnotix.hamster.model;

/**
 * An invoice type: its id and the name a list shows.
 */
public class InvoiceTypeItem {
    private final String id;
    private final String name;

    public InvoiceTypeItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
