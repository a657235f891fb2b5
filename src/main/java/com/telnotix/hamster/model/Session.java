package com.telnotix.hamster.model;

/**
 * The signed-in user; uid stays empty while nobody is signed in.
 */
public class Session {
    /**
     * One instance for the whole process, so every caller shares the same uid.
     */
    private static final Session INSTANCE = new Session();
    private String uid;

    public static Session getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
