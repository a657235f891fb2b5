/*
 * Loads wallet records a page at a time and cancels a recharge. A successful record reply adds its
 * records to the public list and replaces paginated. A page 1 reply starts the list over. A cancel
 * reply changes nothing here.
 */
package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.telnotix.hamster.model.ACCOUNT_RECORD;
import com.telnotix.hamster.model.PAGINATED;
import com.telnotix.hamster.model.PAGINATION;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's wallet records on the server, a page at a time, of the type set ("" for all).
 */
public class RechargeRequest extends BaseRequest {
    public final ArrayList<ACCOUNT_RECORD> records = new ArrayList<ACCOUNT_RECORD>();
    public PAGINATED paginated;
    public String type = "";
    /**
     * The page of the most recent record call, read by onData to decide whether to clear the list.
     */
    private int page;

    public RechargeRequest(Context context) {
        super(context);
    }

    public void getRechargeRecords(ProgressDialog progressDialog, PAGINATION pagination) {
        page = pagination.page;
        post(MessageWhat.RECHARGE_RECORD, params("type", type, "page", pagination.page, "count", pagination.count), progressDialog);
    }

    public void cancelRecharge(ProgressDialog progressDialog, String accountId) {
        post(MessageWhat.RECHARGE_CANCEL, params("account_id", accountId), progressDialog);
    }

    @Override
    protected void onData(String call, Object data) throws JSONException {
        if (call == MessageWhat.RECHARGE_RECORD) {
            // With pages 1 then 2, records ends with page 1's entries followed by page 2's. A page
            // 1 reply drops both and starts again.
            if (page == 1) {
                records.clear();
            }
            JSONArray list = ((JSONObject) data).getJSONArray("records");
            for (int i = 0; i < list.length(); i++) {
                records.add(new ACCOUNT_RECORD(list.getJSONObject(i)));
            }
            // If paginated is missing, this throws after the records were already added, and
            // deliver treats the call as failed.
            paginated = new PAGINATED(((JSONObject) data).getJSONObject("paginated"));
        }
    }
}
