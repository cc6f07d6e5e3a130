/*
 * Dialog button handler that dismisses whichever dialog delivered the click, so one instance can
 * serve several dialogs.
 */
package com.quarebex.baidumap;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RoutePlanActivity activity;

    DismissDialogListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
