/*
 * Schedules and runs a background job that performs a sync through SyncManager. scheduleJob asks
 * for a run 10 minutes to 1 hour out, and scheduleJobNow asks for one 10 to 20 seconds out. Both
 * go through scheduleJobInternal, which builds a tagged request that needs a network and logs
 * analytics about it. When the job library runs the job, onRunJob injects dependencies, waits for
 * the sync under a class-wide lock and maps the outcome to SUCCESS or FAILURE.
 */
package com.welrato.safecharge.services.sync;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.network.safecharge.SyncManager;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;

import timber.log.Timber;

public class SCSyncJob extends Job {

    /**
     * Bounds of the execution window for a normal, non-immediate schedule.
     */
    private static final long MIN_SYNC_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final long MAX_SYNC_WINDOW_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final long BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(2);

    @Inject
    SyncManager syncManager;
    @Inject
    AnalyticsHelper analyticsHelper;

    private static JobRequest buildJobRequest(boolean runNow) {
        // Because of setUpdateCurrent, a new request replaces a pending one with the same tag, so
        // scheduleJobNow can pull a pending run forward.
        JobRequest.Builder builder = new JobRequest.Builder("SC_SYNC_JOB")
            .setUpdateCurrent(true)
            .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
            .setRequirementsEnforced(true)
            .setBackoffCriteria(BACKOFF_MILLIS, JobRequest.BackoffPolicy.LINEAR);


        if(runNow) {
            builder.setExecutionWindow(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(20));
        } else {
            builder.setExecutionWindow(MIN_SYNC_WINDOW_MILLIS, MAX_SYNC_WINDOW_MILLIS);
        }

        return builder.build();
    }

    public static void scheduleJob() {
        scheduleJobInternal(false);
    }

    public static void scheduleJobNow() {
        scheduleJobInternal(true);
    }

    private static void scheduleJobInternal(boolean runNow) {
        SafeChargeApplication.getAnalyticsHelper().logEvent("Sync Job - Scheduling Job");
        Timber.tag("SC_SYNC_JOB").d("Scheduling Task SC_SYNC_JOB");

        // Failures while building or scheduling are logged and counted instead of being thrown to
        // the caller.
        try {
            JobRequest jobRequest = buildJobRequest(runNow);
            jobRequest.schedule();
            SafeChargeApplication.getAnalyticsHelper().logEvent("Sync Job - Job Created");
        } catch (Exception e) {
            Timber.tag("SC_SYNC_JOB").e(e, "Error while trying to schedule task SC_SYNC_JOB");
            SafeChargeApplication.getAnalyticsHelper().logEvent("Sync Job - Create Job Failed");
        }
    }

    private Result onSuccess() {
        Timber.tag("SC_SYNC_JOB").d("Job Successfully Completed!");

        analyticsHelper.logEvent("Periodic Sync Success");

        return Result.SUCCESS;
    }

    private Result onFailure(Throwable e) {
        try {
            Timber.tag("SC_SYNC_JOB").e(e, "Job Failed!");
            // Waits 15 seconds before reporting the failure
            Completable.timer(15, TimeUnit.SECONDS).await();
            analyticsHelper.logEvent("Periodic Sync Failed");
        } catch (Exception ignored) {
        }

        // Runs even if the wait or the analytics call throws, so the result is still FAILURE.
        Timber.tag("SC_SYNC_JOB").e(e, "Finishing...");
        return Result.FAILURE;
    }

    @Override
    protected Result onRunJob(Params params) {
        // Dependencies are only set by this call, so it has to come before any use of syncManager.
        SafeChargeApplication.get(getContext()).getComponent().injectSCSyncJob(this);
        Timber.tag("SC_SYNC_JOB").d("onRunJob, starting sync operation");
        try {
            // The lock on the class keeps two runs in this process from syncing at once; the catch
            // sits outside it, so the 15-second failure wait does not hold the lock.
            synchronized (SCSyncJob.class) {
                syncManager.startSync().await();
                return onSuccess();
            }
        } catch (Exception e) {
            return onFailure(e);
        }
    }
}
