/*
 * Title and message for an alert, sent as a handler message's object.
 */
package org.cocos2dx.lib;

public class AlertDialogInfo {
	public String title;
	public String message;

	public AlertDialogInfo(String title, String message) {
		this.title = title;
		this.message = message;
	}
}
