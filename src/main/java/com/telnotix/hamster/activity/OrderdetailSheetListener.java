/*
 * Handles a pick in the order-detail action sheet. Whatever index is tapped, it dismisses the
 * sheet and asks the order model to confirm receipt of the activity's order.
 */
package com.telnotix.hamster.activity;

import com.telnotix.component.view.ActionSheetDialog;

class OrderdetailSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final OrderdetailActivity activity;

    OrderdetailSheetListener(OrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetItemClick(int index) {
        activity.actionSheet.dismiss();
        activity.orderModel.affirmReceived(activity.orderId, activity.progressDialog);
    }
}
