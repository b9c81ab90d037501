/*
 * Stand-in for the egame billing SDK's exit listener; the SDK is not served by any registry.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exit();

	void cancel();
}
