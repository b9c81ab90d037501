/*
 * Keeps the handler it is given but does nothing in onClick, so a click has only the dialog's
 * default effect.
 */
package org.cocos2dx.lib;

import android.content.DialogInterface;

/**
 * The alert dialog's Ok button; the dialog closes itself.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {

	final ActivityMessageHandler handler;

	DialogButtonListener(ActivityMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
