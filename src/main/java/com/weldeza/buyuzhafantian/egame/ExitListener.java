/*
 * Result of the Egame exit flow: cancel does nothing, while exit posts ExitNotifyRunnable to the
 * GL thread through the handler's activity.
 */
package com.weldeza.buyuzhafantian.egame;

import cn.egame.terminal.paysdk.EgameExitListener;

class ExitListener implements EgameExitListener {
	
	final MyCocos2dxHandler handler;
	
	ExitListener(MyCocos2dxHandler handler) {
		this.handler = handler;
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public void exit() {
		handler.activity.runOnGLThread(new ExitNotifyRunnable(this));
	}
}
