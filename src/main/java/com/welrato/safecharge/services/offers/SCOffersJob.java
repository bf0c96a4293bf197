/*
 * Schedules and runs a background job that refreshes offers through OffersManager. scheduleJob
 * builds a tagged request that needs a connected network and registers it with the job library.
 * When that library later runs the job, onRunJob injects the dependencies, blocks until the
 * refresh finishes, logs analytics and returns SUCCESS or FAILURE. Scheduling reports to the
 * application-wide analytics helper because no job instance exists at that point.
 */
package com.welrato.safecharge.services.offers;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;

import timber.log.Timber;

public class SCOffersJob extends Job {

    /**
     * Two hours, used as the initial delay for linear backoff.
     */
    private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(2);

    @Inject
    OffersManager offersManager;
    @Inject
    AnalyticsHelper analyticsHelper;

    /**
     * setUpdateCurrent replaces any pending request with the same tag, so repeated scheduling
     * leaves a single pending offers job.
     */
    private static JobRequest buildJobRequest(boolean runNow) {
        JobRequest.Builder builder = new JobRequest.Builder("SC_OFFERS_JOB")
            .setUpdateCurrent(true)
            .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
            .setRequirementsEnforced(true)
            .setBackoffCriteria(REFRESH_INTERVAL_MILLIS, JobRequest.BackoffPolicy.LINEAR);

        if(runNow) {
            builder.setExecutionWindow(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(20));
        } else {

            // rand is 0 to 179 and minVal is raised to at least 30, giving a 30-second window that
            // starts between 30 and 179 seconds out; e.g. rand 12 gives 30 to 60 s, and rand 150
            // gives 150 to 180 s.
            int rand = new Random().nextInt(180);
            int minVal = Math.max(30, rand);
            int maxVal = minVal + 30;

            Timber.tag("SC_OFFERS_JOB").d("Task Scheduled SC_OFFERS_JOB, between " + minVal + "s and " + maxVal + "(randVal = " + rand + ")");
            builder.setExecutionWindow(TimeUnit.SECONDS.toMillis(minVal), TimeUnit.SECONDS.toMillis(maxVal));
        }

        return builder.build();
    }

    public static void scheduleJob() {
        scheduleJobInternal(false);
    }

    private static void scheduleJobInternal(boolean runNow) {
        SafeChargeApplication.getAnalyticsHelper().logEvent("Offers Job - Scheduling Job");

        Timber.tag("SC_OFFERS_JOB").d("Scheduling Task SC_OFFERS_JOB");

        // An exception from building or scheduling is logged and counted instead of reaching the
        // caller.
        try {
            JobRequest jobRequest = buildJobRequest(runNow);
            jobRequest.schedule();
            SafeChargeApplication.getAnalyticsHelper().logEvent("Offers Job - Job Created");
        } catch (Exception e) {
            Timber.tag("SC_OFFERS_JOB").e(e, "Error while trying to schedule task SC_OFFERS_JOB");
            SafeChargeApplication.getAnalyticsHelper().logEvent("Offers Job - Create Job Failed");
        }
    }

    private Result onSuccess() {
        Timber.tag("SC_OFFERS_JOB").d("Job Successfully Completed!");
        analyticsHelper.logEvent("Retrieve New Offers Success");
        return Result.SUCCESS;
    }

    private Result onFailure(Throwable e) {
        try {
            Timber.tag("SC_OFFERS_JOB").e(e, "Job Failed!");
            // Waits 15 seconds before reporting the failure
            Completable.timer(15, TimeUnit.SECONDS).await();
            analyticsHelper.logEvent("Retrieve New Offers Failed");
        } catch (Exception ignored) {}

        // Reached even when the wait or the analytics call throws, so such an error still ends
        // with FAILURE.
        Timber.tag("SC_OFFERS_JOB").e(e, "Finishing...");
        return Result.FAILURE;
    }


    @Override
    protected Result onRunJob(Params params) {
        // The fields are empty until this injection, so it has to come before refreshOffers is
        // called.
        SafeChargeApplication.get(getContext()).getComponent().injectSCOffersJob(this);
        Timber.tag("SC_OFFERS_JOB").d("onRunJob, retrieve new offers started");
        try {

            // await blocks this job thread until the refresh completes; an error it raises lands
            // in the catch and becomes FAILURE.
            offersManager.refreshOffers().await();
            return onSuccess();
        } catch (Exception e) {
            return onFailure(e);
        }
    }
}
