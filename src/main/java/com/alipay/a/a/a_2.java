package com.alipay.a.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The IAlixPay service interface; onTransact codes 1 to 5.
 */
public interface a_2 extends IInterface {

	/** Code 1. */
	String a(String s) throws RemoteException;

	/** Code 2. */
	String a() throws RemoteException;

	/** Code 3. */
	void a(e callback) throws RemoteException;

	/** Code 4. */
	void b(e callback) throws RemoteException;

	/** Code 5. */
	String b(String s) throws RemoteException;
}
