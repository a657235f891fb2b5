package com.telnotix.hamster.model;

/**
 * The page of a list to ask the server for.
 */
public class PAGINATION {
    /**
     * Pages start at 1, so a fresh object asks for the first page.
     */
    public int page = 1;
    public int count = 5;
}
