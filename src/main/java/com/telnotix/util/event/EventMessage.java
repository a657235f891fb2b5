package com.telnotix.util.event;

/**
 * A named event that tells open screens to reload.
 */
public class EventMessage {
    private final String name;

    /**
     * The name alone identifies the event; it carries no other data.
     */
    public EventMessage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
