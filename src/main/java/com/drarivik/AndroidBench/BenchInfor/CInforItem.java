/*
 * Holds one entry parsed from the ranking XML: its id and name, the file suffix, size, ratio,
 * time, link and image link, a type code that chooses which InforManager list it belongs to, and a
 * status code with its display text. It can be written to and read back from an Android Parcel.
 */
package com.drarivik.AndroidBench.BenchInfor;

import android.os.Parcel;
import android.os.Parcelable;

public class CInforItem implements Parcelable {
	public String id;
	public String name;
	
	/**
	 * Set by InforManager.parseRankingXml from the group id to 9004, 9003, 9002 or 9001. It stays
	 * 0 for an item in any other group.
	 */
	public int typeCode; 
	
	public String ratio;
	public String suffix;
	public String size;
	public String imageUrl;
	public String url;
	public String time;
	/**
	 * After InforManager.fillList this is 5001 to 5005, and statusText holds the matching display
	 * string.
	 */
	public int statusCode;
	public String statusText;
	
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getUrl() {
		return url;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final void setRatio(String ratio) {
		this.ratio = ratio;
	}
	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public final void setSize(String size) {
		this.size = size;
	}
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public final void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(id);
		dest.writeString(ratio);
		dest.writeString(size);
		dest.writeInt(typeCode);
		dest.writeString(statusText);
		dest.writeString(name);
		dest.writeString(suffix);
		dest.writeString(time);
		dest.writeString(url);
		dest.writeInt(statusCode);
	}
	/**
	 * Android looks up this field by the name CREATOR when it rebuilds a CInforItem from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR=new InforItemCreator();														
}
