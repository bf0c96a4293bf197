/*
 * Lets an Advertiser travel through an Android Parcel by writing and reading its three strings,
 * with Parceler's identity tracking. write and read each use one IdentityCollection per operation.
 * The first time an instance appears, its new key and its fields are written; later appearances
 * write only the key, so the reader returns the same object. The field order in write and read
 * must match exactly, because the Parcel carries no field names.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advertiser$$Parcelable implements android.os.Parcelable, ParcelWrapper<Advertiser> {

	private Advertiser advertiser;

	public Advertiser$$Parcelable(Advertiser advertiser) {
		this.advertiser = advertiser;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(advertiser, parcel, flags, new IdentityCollection());
	}

	public static void write(Advertiser advertiser, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey returns -1 for an instance not yet written in this operation; for any other
		// instance only its earlier key goes into the Parcel.
		int mappedId = identityMap.getKey(advertiser);
		if (mappedId != -1) {
			parcel.writeInt(mappedId);
		} else {
			parcel.writeInt(identityMap.put(advertiser));
			parcel.writeString(advertiser.ad_network);
			parcel.writeString(advertiser.name);
			parcel.writeString(advertiser.campaign);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Advertiser getParcel() {
		return advertiser;
	}

	/**
	 * Android looks up this static field to rebuild the wrapper. Each top-level read starts a
	 * fresh IdentityCollection, so keys never carry over from one parcel to another.
	 */
	public static final android.os.Parcelable.Creator<Advertiser$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Advertiser$$Parcelable>() {
		@Override
		public Advertiser$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new Advertiser$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Advertiser$$Parcelable[] newArray(int size) {
			return new Advertiser$$Parcelable[size];
		}
	};

	public static Advertiser read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int mappedId = parcel.readInt();
		if (identityMap.containsKey(mappedId)) {
			// A key that is only reserved means that object is still being read further up the
			// call chain. That is a reference into an unfinished instance, which read cannot
			// resolve.
			if (identityMap.isReserved(mappedId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Advertiser) identityMap.get(mappedId);
		}
		// The key is reserved and the new instance registered before its fields are read. The
		// instance is then stored again under the key from the Parcel, so later occurrences of
		// that key resolve to this object.
		int tempId = identityMap.reserve();
		Advertiser advertiser = new Advertiser();
		identityMap.put(tempId, advertiser);
		advertiser.ad_network = parcel.readString();
		advertiser.name = parcel.readString();
		advertiser.campaign = parcel.readString();
		identityMap.put(mappedId, advertiser);
		return advertiser;
	}
}
