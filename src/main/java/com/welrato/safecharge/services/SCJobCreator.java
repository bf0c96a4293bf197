/*
 * Turns job tags from the android-job library into new job objects, with a fresh instance for each
 * known tag and null for any other tag.
 */
package com.welrato.safecharge.services;

import com.welrato.safecharge.services.notification.TransactionNotificationJob;
import com.welrato.safecharge.services.offers.SCOffersJob;
import com.welrato.safecharge.services.sync.SCSyncJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SCJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {

        switch (tag) {
            case "SC_OFFERS_JOB":
                return new SCOffersJob();
            case "SC_SYNC_JOB":
                return new SCSyncJob();

            // All three tags build the same job class.
            case "TRNO_JOB":
            case "TRNO_JOB_IMMEDIATE":
            case "TRNO_JOB_NEAR_IMMEDIATE":
                return new TransactionNotificationJob();

            // Unknown tags return null instead of throwing.
            default:
                return null;
        }

    }

}
