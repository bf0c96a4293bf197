/*
 * Writes a Category into an Android Parcel and rebuilds it, keeping shared instances shared
 * through one IdentityCollection per operation. write emits the identity key, then the id, name,
 * localized name, image URL, alias list and colour. read takes them in the same order and only
 * then calls the six-argument constructor, because Category has no empty constructor to fill field
 * by field. Nullable values get a leading marker int so that null survives the round trip.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements android.os.Parcelable, ParcelWrapper<Category> {

	private Category category;

	public Category$$Parcelable(Category category) {
		this.category = category;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(category, parcel, flags, new IdentityCollection());
	}

	public static void write(Category category, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int mappedId = identityMap.getKey(category);
		if (mappedId != -1) {
			parcel.writeInt(mappedId);
		} else {
			parcel.writeInt(identityMap.put(category));
			// The Integer id goes out as a marker plus a value: null becomes -1 alone, while id 7
			// becomes 1 then 7, so read knows whether a second int follows.
			if (category.id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(category.id);
			}
			parcel.writeString(category.name);
			parcel.writeString(category.localizedName);
			parcel.writeString(category.imageUrl);
			// The list goes out as its size followed by each string, or -1 for null. For example,
			// a list of "a" and "b" becomes 2, "a", "b", and an empty list becomes 0, which reads
			// back as an empty list rather than null.
			if (category.sectorAliases == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(category.sectorAliases.size());
				for (String alias : category.sectorAliases) {
					parcel.writeString(alias);
				}
			}
			parcel.writeString(category.color);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Category getParcel() {
		return category;
	}

	public static final android.os.Parcelable.Creator<Category$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Category$$Parcelable>() {
		@Override
		public Category$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new Category$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Category$$Parcelable[] newArray(int size) {
			return new Category$$Parcelable[size];
		}
	};

	public static Category read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int mappedId = parcel.readInt();
		if (identityMap.containsKey(mappedId)) {
			if (identityMap.isReserved(mappedId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Category) identityMap.get(mappedId);
		}
		// The key stays reserved while the fields are read, because the Category cannot exist
		// until its constructor runs.
		int tempId = identityMap.reserve();
		Integer id;
		// Any negative marker means null; the value int is read only otherwise, matching the one
		// or two ints that write produced.
		if (parcel.readInt() < 0) {
			id = null;
		} else {
			id = parcel.readInt();
		}
		String name = parcel.readString();
		String localizedName = parcel.readString();
		String imageUrl = parcel.readString();
		List<String> sectorAliases;
		int size = parcel.readInt();
		// A negative size restores null; otherwise the list is pre-sized and filled with exactly
		// size strings.
		if (size < 0) {
			sectorAliases = null;
		} else {
			sectorAliases = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				String alias;
				alias = parcel.readString();
				sectorAliases.add(alias);
			}
		}
		String color = parcel.readString();
		Category category = new Category(id, name, localizedName, imageUrl, sectorAliases, color);
		identityMap.put(tempId, category);
		// Stored under both the reserved key and the key from the Parcel, so a later occurrence of
		// that key returns this same instance.
		identityMap.put(mappedId, category);
		return category;
	}
}
