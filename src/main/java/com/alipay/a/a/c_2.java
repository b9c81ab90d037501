/*
 * Each a_2 call becomes one synchronous binder transaction whose code is the method's number.
 * transact owns both parcels and recycles them on every path, so a data parcel must not be touched
 * after it is passed in.
 */
package com.alipay.a.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The proxy for an IAlixPay binder in another process: each call writes the token and its
 * argument, transacts its code, then reads the exception and the result.
 */
class c_2 implements a_2 {

	private static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

	private final IBinder mRemote;

	c_2(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	private static Parcel request() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		return data;
	}

	private static Parcel request(e callback) {
		Parcel data = request();
		// writeStrongBinder accepts null, so a null callback reaches the other side as a null
		// binder.
		data.writeStrongBinder(callback != null ? callback.asBinder() : null);
		return data;
	}

	/** Transacts code with data and returns the reply's string, or null when none is read. */
	private String transact(int code, Parcel data, boolean withResult) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 make this a two-way call that blocks until the reply is filled.
			mRemote.transact(code, data, reply, 0);
			// Rethrows an exception the remote side wrote into the reply, before any result is
			// read.
			reply.readException();
			return withResult ? reply.readString() : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public String a(String s) throws RemoteException {
		Parcel data = request();
		data.writeString(s);
		return transact(1, data, true);
	}

	@Override
	public String a() throws RemoteException {
		return transact(2, request(), true);
	}

	@Override
	public void a(e callback) throws RemoteException {
		transact(3, request(callback), false);
	}

	@Override
	public void b(e callback) throws RemoteException {
		transact(4, request(callback), false);
	}

	@Override
	public String b(String s) throws RemoteException {
		Parcel data = request();
		data.writeString(s);
		return transact(5, data, true);
	}
}
