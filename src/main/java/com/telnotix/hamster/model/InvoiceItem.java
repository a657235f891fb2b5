package com.telnotix.hamster.model;

/**
 * An invoice choice: its id and the name a list shows.
 */
public class InvoiceItem {
    private final String id;
    private final String name;

    /**
     * Both values are fixed once built.
     */
    public InvoiceItem(String id, String name) {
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
