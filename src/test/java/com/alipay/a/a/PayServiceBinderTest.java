/*
 * Checks the binder round trip inside one process: a plain Binder that forwards onTransact to a
 * recording Service plays the remote side, so each proxy call is written by c_2 and read by the
 * service's transaction code. The served list then shows that each call reached the right method,
 * in order, with its argument intact.
 */
package com.alipay.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayServiceBinderTest {

	/** A pay service that records each call it serves. */
	static class Service extends b_2 {
		final List<String> served = new ArrayList<>();

		@Override
		public String a(String s) {
			served.add("a:" + s);
			return "pay " + s;
		}

		@Override
		public String a() {
			served.add("a");
			return "version";
		}

		@Override
		public void a(e callback) {
			served.add("register");
		}

		@Override
		public void b(e callback) {
			served.add("unregister");
		}

		@Override
		public String b(String s) {
			served.add("b:" + s);
			return "check " + s;
		}

		@Override
		public IBinder asBinder() {
			// Returning itself makes the service its own binder.
			return this;
		}
	}

	@Test
	public void eachCallCrossesOnTransactWithTheToken() throws Exception {
		final Service service = new Service();
		assertSame(service, b_2.a(service));
		assertNull(b_2.a((IBinder) null));

		// A binder from another process holds no local interface: the proxy speaks for it.
		IBinder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
					throws RemoteException {
				// Passing the parcels straight through means the service reads exactly what c_2
				// wrote.
				return service.onTransact(code, data, reply, flags);
			}
		};
		a_2 proxy = b_2.a(remote);
		assertTrue(proxy instanceof c_2);
		// A plain Binder holds no local e, so e.asInterface wraps it.
		Binder callback = new Binder();
		assertEquals("pay order", proxy.a("order"));
		assertEquals("version", proxy.a());
		proxy.a(e.asInterface(callback));
		proxy.b(e.asInterface(callback));
		assertEquals("check order", proxy.b("order"));
		assertEquals(List.of("a:order", "a", "register", "unregister", "b:order"), service.served);
	}

	@Test(expected = SecurityException.class)
	public void aCallWithoutTheTokenIsRefused() throws Exception {
		Parcel data = Parcel.obtain();
		// A token other than DESCRIPTOR; the test passes once either the transaction or
		// readException throws SecurityException.
		data.writeInterfaceToken("other.Service");
		data.writeString("order");
		Parcel reply = Parcel.obtain();
		new Service().transact(1, data, reply, 0);
		// Reads from the start of the reply, where any exception status is written first.
		reply.setDataPosition(0);
		reply.readException();
	}
}
