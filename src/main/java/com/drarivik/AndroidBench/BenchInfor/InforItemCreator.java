/*
 * Rebuilds CInforItem objects from a Parcel for Android's Parcelable mechanism, and makes arrays
 * typed as CInforItem.
 */
package com.drarivik.AndroidBench.BenchInfor;

import android.os.Parcel;
import android.os.Parcelable;

final class InforItemCreator implements Parcelable.Creator{

	/**
	 * Reads nine strings and two ints in the same order that writeToParcel writes them. A change
	 * on one side must be mirrored on the other, or values end up in the wrong fields.
	 */
	public final Object createFromParcel(Parcel source) {
		CInforItem inforItem=new CInforItem();
		inforItem.setImageUrl(source.readString());
		inforItem.setId(source.readString());
		inforItem.setRatio(source.readString());
		inforItem.setSize(source.readString());
		inforItem.setTypeCode(source.readInt());
		inforItem.setStatusText(source.readString());
		inforItem.setName(source.readString());
		inforItem.setSuffix(source.readString());
		inforItem.setTime(source.readString());
		inforItem.setUrl(source.readString());
		inforItem.setStatusCode(source.readInt());
		return inforItem;
	}

	public final Object[] newArray(int size) {
		return new CInforItem[size];
	}

}
