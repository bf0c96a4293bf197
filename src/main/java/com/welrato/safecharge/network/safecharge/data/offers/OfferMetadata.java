/*
 * Holds per-offer state: whether the offer is new, which folder it sits in, and its status, with
 * string constants for the known folder and status values. OfferMetadata$$Parcelable reads the
 * package-private fields directly and rebuilds instances through the three-argument constructor.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OfferMetadata {

    public static final String STATUS_UNREAD = "unread";
    public static final String STATUS_READ = "read";
    public static final String STATUS_INTERESTED = "interested";
    public static final String FOLDER_ARCHIVE = "archive";
    public static final String FOLDER_INBOX = "inbox";

    /**
     * SOURCE retention means this annotation is dropped at compile time and has no effect at
     * runtime; the same holds for Folder below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Folder {
    }

    Boolean newOffer;
    String folder;
    String status;

    /**
     * A fresh record starts as a new, unread offer in the inbox.
     */
    public OfferMetadata() {
        this(
                true,
                FOLDER_INBOX,
                STATUS_UNREAD
        );
    }

    public OfferMetadata(Boolean newOffer, String folder, String status) {
        this.newOffer = newOffer;
        this.folder = folder;
        this.status = status;
    }

    public String getFolder() {
        return folder;
    }

    public String getStatus() {
        return status;
    }

    public Boolean isNewOffer() {
        return newOffer;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setNewOffer(Boolean newOffer) {
        this.newOffer = newOffer;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
