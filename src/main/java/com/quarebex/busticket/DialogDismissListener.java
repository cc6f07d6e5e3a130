/*
 * Dismisses the given dialog when the bound view is clicked. The receiver passed in is stored
 * alongside it, but onClick acts only on the dialog.
 */
package com.quarebex.busticket;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener implements OnClickListener {
	private final Dialog dialog;
	final GexinSdkMsgReceiver receiver;
	
	DialogDismissListener(GexinSdkMsgReceiver receiver,Dialog dialog){
		this.receiver = receiver;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
