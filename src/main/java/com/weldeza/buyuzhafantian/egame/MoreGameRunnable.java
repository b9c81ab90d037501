/*
 * Opens the Egame more-games screen for the handler's activity; MyCocos2dxHandler posts it to the
 * UI thread.
 */
package com.weldeza.buyuzhafantian.egame;

import cn.egame.terminal.paysdk.EgamePay;

class MoreGameRunnable implements Runnable {
	
	final MyCocos2dxHandler handler;
	
	MoreGameRunnable(MyCocos2dxHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		EgamePay.moreGame(handler.activity);
	}
}
