/*
 * Binder stub for the descriptor "com.alipay.android.app.IAlixPay". The static a turns an IBinder
 * into an a_2: null gives null, an in-process object of this type is returned as is, and anything
 * else is wrapped in a new c_2. onTransact unmarshals transaction codes 1 to 5 and calls the
 * matching abstract method.
 */
package com.alipay.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class b_2 extends Binder implements a_2
{
	public b_2()
	{
		// Registers this object so queryLocalInterface with the same descriptor returns it within
		// the process.
		attachInterface(this, "com.alipay.android.app.IAlixPay");
	}

	public static a_2 a(IBinder obj)
	{
		if(obj == null)
		{
			return null;
		}else
		{
			IInterface iin = obj.queryLocalInterface("com.alipay.android.app.IAlixPay");
			if(iin != null && (iin instanceof a_2))
				return (a_2)iin;
			else
				return new c_2(obj);
		}
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		// Each case first checks the descriptor with enforceInterface, which throws
		// SecurityException on a mismatch. Then it writes the no-exception marker, followed by any
		// string result.
		switch(code)
		{
		case 1:
			{
				data.enforceInterface("com.alipay.android.app.IAlixPay");
				String result = a(data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}

		case 2:
			{
				data.enforceInterface("com.alipay.android.app.IAlixPay");
				String result = a();
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}

		case 3:
			{
				data.enforceInterface("com.alipay.android.app.IAlixPay");
				// Codes 3 and 4 read a binder from the parcel and convert it with e.asInterface
				// before the call.
				a(e.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}

		case 4:
			{
				data.enforceInterface("com.alipay.android.app.IAlixPay");
				b(e.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}

		case 5:
			{
				data.enforceInterface("com.alipay.android.app.IAlixPay");
				String result = b(data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}

		// interface descriptor query
		case INTERFACE_TRANSACTION:
			{
				reply.writeString("com.alipay.android.app.IAlixPay");
				return true;
			}
		}
		// Unknown codes fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
