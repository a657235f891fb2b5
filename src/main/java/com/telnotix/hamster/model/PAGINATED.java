package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * What the server says of a list: 1 while there are more pages, 0 after the last.
 */
public class PAGINATED {
    private final int more;

    public PAGINATED(JSONObject json) {
        // A missing or non-numeric "more" reads as 0, meaning no further pages.
        more = json.optInt("more");
    }

    public int getMore() {
        return more;
    }
}
