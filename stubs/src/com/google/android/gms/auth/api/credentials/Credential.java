// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): a saved sign-in (id, name, password, picture), made with its Builder. Parcelable so
// that it can travel in an Intent under EXTRA_KEY.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {

    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    private final String id;
    private final String name;
    private final String password;
    private final Uri profilePictureUri;

    private Credential(String id, String name, String password, Uri profilePictureUri) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.profilePictureUri = profilePictureUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeParcelable(profilePictureUri, flags);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String password = in.readString();
            Uri picture = in.readParcelable(Uri.class.getClassLoader());
            return new Credential(id, name, password, picture);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static class Builder {
        private final String id;
        private String name;
        private String password;
        private Uri profilePictureUri;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setProfilePictureUri(Uri profilePictureUri) {
            this.profilePictureUri = profilePictureUri;
            return this;
        }

        public Credential build() {
            return new Credential(id, name, password, profilePictureUri);
        }
    }
}
