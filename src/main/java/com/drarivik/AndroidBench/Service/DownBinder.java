/*
 * Binder handed to clients by DownService.onBind; it keeps a reference to the service and passes
 * every transaction unchanged to Binder's default handling.
 */
package com.drarivik.AndroidBench.Service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

final class DownBinder extends Binder {

	private DownService service;

	DownBinder(DownService service) {
		super();
		this.service = service;

	}

	@Override
	protected final boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}

}
