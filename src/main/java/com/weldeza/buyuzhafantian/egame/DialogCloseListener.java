/*
 * Dismisses whichever dialog the activity's field holds when the button is clicked.
 */
package com.weldeza.buyuzhafantian.egame;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	
	final FishingOL activity;
	
	DialogCloseListener(FishingOL activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.dialog.dismiss();
	}
}
