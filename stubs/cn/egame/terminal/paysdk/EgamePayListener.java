/*
 * Stand-in for the egame billing SDK's pay listener; the SDK is not served by any registry.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map payParams);

	void payFailed(Map payParams, int errorCode);

	void payCancel(Map payParams);
}
