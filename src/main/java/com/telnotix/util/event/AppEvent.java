package com.telnotix.util.event;

import com.telnotix.hamster.model.PushMessage;

/**
 * A named app-wide event; a live push arrives as one that carries its PushMessage.
 */
public class AppEvent {
    private final String name;
    private final PushMessage pushMessage;

    /**
     * This is a plain named event, so isPushMessage() is false for it.
     */
    public AppEvent(String name) {
        this(name, null);
    }

    public AppEvent(String name, PushMessage pushMessage) {
        this.name = name;
        this.pushMessage = pushMessage;
    }

    public String getName() {
        return name;
    }

    /**
     * This is true only when the event was built with a non-null PushMessage.
     */
    public boolean isPushMessage() {
        return pushMessage != null;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }
}
