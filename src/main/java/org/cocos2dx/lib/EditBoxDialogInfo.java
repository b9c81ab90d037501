/*
 * Settings for one edit box request; the integer codes mean what Cocos2dxEditBoxDialog's constants
 * say.
 */
package org.cocos2dx.lib;

public class EditBoxDialogInfo {
	public String title;
	public String content;
	public int inputMode;
	public int inputFlag;
	public int returnType;
	/**
	 * Zero or less sets no limit.
	 */
	public int maxLength;

	public EditBoxDialogInfo(String title, String content, int inputMode, int inputFlag,
			int returnType, int maxLength) {
		this.title = title;
		this.content = content;
		this.inputMode = inputMode;
		this.inputFlag = inputFlag;
		this.returnType = returnType;
		this.maxLength = maxLength;
	}
}
