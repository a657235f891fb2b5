/*
 * Closes the add-address screen once a result message tagged with the address-add marker reports
 * what 1; any other message is ignored.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.telnotix.component.network.MessageWhat;

class AddAddressCloseHandler extends Handler {
    final AddAddressActivity activity;

    AddAddressCloseHandler(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The tag in obj is compared by reference, so only that exact constant object matches.
        if(msg.obj == MessageWhat.ADDRESS_ADD){
            if(msg.what == 1){

                activity.finish();
            }
        }
    }
}
