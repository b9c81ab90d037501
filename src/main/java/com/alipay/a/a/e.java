/*
 * Callback type carried as a binder in the code 3 and code 4 parcels; it adds nothing beyond
 * asBinder.
 */
package com.alipay.a.a;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The pay service's callback.
 */
public interface e extends IInterface {

	String DESCRIPTOR = "com.alipay.a.a.e";

	/**
	 * Null for a null binder, the local callback when the binder holds it, else one that wraps the
	 * binder.
	 */
	static e asInterface(final IBinder obj) {
		if (obj == null) {
			return null;
		}
		// Finds an interface only when the binder was attached in this process under DESCRIPTOR.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof e) {
			return (e) iin;
		}
		return new e() {
			@Override
			public IBinder asBinder() {
				return obj;
			}
		};
	}
}
