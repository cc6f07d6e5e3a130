/*
 * Closes the function guide by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

class FunctionGuideCloseListener implements OnClickListener{
	final FunctionGuideActivity activity;
	
	FunctionGuideCloseListener(FunctionGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();		
	}

}
