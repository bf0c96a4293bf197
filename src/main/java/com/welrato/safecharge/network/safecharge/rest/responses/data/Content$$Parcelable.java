/*
 * Writes a Content and its four parts into an Android Parcel and reads them back, using the static
 * write and read of the list item, image, notification and popup wrappers. All the nested calls
 * share one IdentityCollection per operation, so an object reachable twice is written once and
 * read back as one instance. The four parts must be written and read in the same order: list item,
 * image, notification, popup.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Content$$Parcelable implements android.os.Parcelable, ParcelWrapper<Content> {

	private Content content;

	public Content$$Parcelable(Content content) {
		this.content = content;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(content, parcel, flags, new IdentityCollection());
	}

	public static void write(Content content, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int mappedId = identityMap.getKey(content);
		if (mappedId != -1) {
			parcel.writeInt(mappedId);
		} else {
			// Passing identityMap down, rather than a fresh one, is what lets an object repeated
			// across the four parts be written as a key only.
			parcel.writeInt(identityMap.put(content));
			ListItem$$Parcelable.write(content.listItem, parcel, flags, identityMap);
			Image$$Parcelable.write(content.image, parcel, flags, identityMap);
			Notification$$Parcelable.write(content.notification, parcel, flags, identityMap);
			Popup$$Parcelable.write(content.popup, parcel, flags, identityMap);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Content getParcel() {
		return content;
	}

	/**
	 * Android calls createFromParcel to rebuild the wrapper, and each top-level read starts a
	 * fresh identity map.
	 */
	public static final android.os.Parcelable.Creator<Content$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Content$$Parcelable>() {
		@Override
		public Content$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new Content$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Content$$Parcelable[] newArray(int size) {
			return new Content$$Parcelable[size];
		}
	};

	public static Content read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int mappedId = parcel.readInt();
		if (identityMap.containsKey(mappedId)) {
			// A reserved key means this Content is still being read further up the same call
			// chain; read refuses to resolve such a loop.
			if (identityMap.isReserved(mappedId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Content) identityMap.get(mappedId);
		}
		int tempId = identityMap.reserve();
		Content content = new Content();
		// Content is registered under the reserved key before its parts are read, then under its
		// Parcel key once they are set.
		identityMap.put(tempId, content);
		content.listItem = ListItem$$Parcelable.read(parcel, identityMap);
		content.image = Image$$Parcelable.read(parcel, identityMap);
		content.notification = Notification$$Parcelable.read(parcel, identityMap);
		content.popup = Popup$$Parcelable.read(parcel, identityMap);
		identityMap.put(mappedId, content);
		return content;
	}
}
