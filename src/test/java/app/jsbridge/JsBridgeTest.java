/*
 * Feeds raw JSON text to JsBridge.handleJson and records every message the bridge sends back; the
 * list is synchronized because a toast's answer starts on a timer thread. Each check expects
 * exactly one callback for clientId c1 with the wanted ErrorCode ordinal, then clears the list.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

	private final List<JsMessage> sent = Collections.synchronizedList(new ArrayList<JsMessage>());
	private final JsBridge bridge = new JsBridge(RuntimeEnvironment.getApplication(), new JsSender() {
		@Override
		public void handleRequest(JsMessage message) {
			sent.add(message);
		}
	});

	/** The answer for clientId c1, which may come from the toast's timer through the main thread. */
	private void assertAnswer(ErrorCode code) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so a
		// posted answer can run; it stops at the first message.
		for (int i = 0; i < 500 && sent.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, sent.size());
		assertEquals("callback", sent.get(0).getFunc());
		assertEquals("c1", sent.get(0).getClientId());
		assertEquals(code.ordinal(), sent.get(0).getParam().getInt("error"));
		sent.clear();
	}

	private static String call(String func, String param) {
		// param is spliced in unquoted, so it must itself be JSON text, and func is inserted
		// without escaping.
		return "{\"clientId\":\"c1\",\"func\":\"" + func + "\",\"bundleName\":\"game\",\"param\":" + param + "}";
	}

	@Test
	public void toastIsShownAndAnswered() throws Exception {
		bridge.handleJson(call("toast", "{\"content\":\"你好\",\"duration\":2500}"));
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// 2500 here and 2499 below straddle the point where the test expects the toast to switch
		// between LENGTH_SHORT and LENGTH_LONG.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertAnswer(ErrorCode.NONE_ERROR);

		bridge.handleJson(call("toast", "{\"content\":\"短\",\"duration\":2499}"));
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertAnswer(ErrorCode.NONE_ERROR);
	}

	@Test
	public void emptyFuncIsAnInvalidParameter() throws Exception {
		bridge.handleJson(call("", "{}"));
		assertAnswer(ErrorCode.INVALID_PARAMETER);
	}

	@Test
	public void missingKeyIsARuntimeErrorAndUnreadableJsonGoesUnanswered() throws Exception {
		// No bundleName and an empty param: the test expects RUNTIME_ERROR rather than
		// INVALID_PARAMETER.
		bridge.handleJson("{\"clientId\":\"c1\",\"func\":\"toast\",\"param\":{}}");
		assertAnswer(ErrorCode.RUNTIME_ERROR);

		// Truncated JSON: after the looper idles, nothing at all is expected to be sent.
		bridge.handleJson("{\"clientId\":\"c1\",");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sent.isEmpty());
	}
}
