/*
 * Schedules and runs the background check for new card transactions through the android-job
 * library. Callers ask for either a daily periodic run or a run a few minutes out. Each request
 * carries extras that tell the worker whether it is in immediate mode and whether to skip the
 * follow-up sync. When the library fires the job, onRunJob injects its dependencies and passes the
 * extras to the worker under a class-wide lock. On success it records the last sync, and
 * cancelSchedules removes pending requests.
 */
package com.welrato.safecharge.services.notification;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.utils.StringUtils;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class TransactionNotificationJob extends Job {

    // Periodic requests use this tag as is; other schedule types append an underscore and their
    // own tag (see scheduleJob).
    private static final String TAG = "TRNO_JOB";
    private static final String TAG_FOR_SYNC_JOB = "SC_SYNC_JOB";

    @Inject
    TransactionsNotificationWorker worker;
    @Inject
    CCManager ccManager;
    @Inject
    AnalyticsHelper analyticsHelper;

    private static final long periodicIntervalMillis = TimeUnit.HOURS.toMillis(24) + TimeUnit.MINUTES.toMillis(30);
    private static final long flexMillis = TimeUnit.HOURS.toMillis(4);


    private enum ScheduleType {
        IMMEDIATE("IMMEDIATE"),
        NEAR_IMMEDIATE("NEAR_IMMEDIATE"),
        PERIODIC("");

        private final String tag;

        ScheduleType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public TransactionNotificationJob() {
    }


    // Cancels pending requests under both the base tag and the separate sync job tag.
    public static void cancelSchedules() {
        Timber.tag(TAG).d("canceling task schedules");
        JobManager.instance().cancelAllForTag(TAG);
        JobManager.instance().cancelAllForTag(TAG_FOR_SYNC_JOB);
    }

    // The worker's execute reads these extras back, and immediate mode is true only for IMMEDIATE.
    // setUpdateCurrent(true) lets a new request replace a pending one with the same tag.
    private static JobRequest buildJobRequest(String tag, ScheduleType scheduleType, boolean skipSync) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putBoolean(TransactionsNotificationWorker.KEY_IMMEDIATE_MODE, scheduleType.equals(ScheduleType.IMMEDIATE));
        extras.putBoolean(TransactionsNotificationWorker.KEY_SKIP_SYNC, skipSync);
        JobRequest.Builder jobBuilder = new JobRequest.Builder(tag);
        jobBuilder.setExtras(extras);
        jobBuilder.setUpdateCurrent(true);
        jobBuilder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        switch (scheduleType) {
            case PERIODIC:
                //jitter to make sure all devices won't schedule the job at the same times
                int jitter = new Random().nextInt(360);
                // Jitter is 0–359 minutes. For example, 120 gives an interval of 26 h 30 min with
                // a flex of 6 h, so each run falls in the last 6 h of its period.
                long jitterMillis = TimeUnit.MINUTES.toMillis(jitter);
                long intervalWithJitterMillis = periodicIntervalMillis + jitterMillis;
                long flexWithJitterMillis = flexMillis + jitterMillis;
                jobBuilder.setPeriodic(intervalWithJitterMillis, flexWithJitterMillis);
                jobBuilder.setRequirementsEnforced(true);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                Timber.d("Scheduling at: Periodic: " + timeUnit.toMinutes(intervalWithJitterMillis) + ", Flex: " + timeUnit.toMinutes(flexWithJitterMillis) + ", (jitter: " + jitter + ")");
                break;
            case NEAR_IMMEDIATE:
                //jitter to make sure all devices won't schedule the job at the same times
                int min = 30;
                int max = 600;
                // nextInt(600) gives 0–599, and values under 30 are raised to 30, so the 30 s
                // window opens 30–599 s from now. For example, 12 gives 30–60 s and 250 gives
                // 250–280 s.
                int randomVal = new Random().nextInt(max);
                int windowStartSeconds = Math.max(min, randomVal);
                Timber.tag(TAG).d("Task Scheduled " + TAG + ", between " + windowStartSeconds + "s and " + (windowStartSeconds + 30) + "(randVal = " + randomVal + ")");
                jobBuilder.setExecutionWindow(TimeUnit.SECONDS.toMillis(windowStartSeconds), TimeUnit.SECONDS.toMillis(windowStartSeconds + 30));
                break;
            case IMMEDIATE:
                jobBuilder.setExecutionWindow(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(20));
                break;
        }
        return jobBuilder.build();

    }

    public static void schedulePeriodic() {
        scheduleJob(ScheduleType.PERIODIC, false);
    }

    // Example tags are TRNO_JOB for PERIODIC and TRNO_JOB_NEAR_IMMEDIATE for NEAR_IMMEDIATE.
    // NEAR_IMMEDIATE is always rebuilt, while other types return early when a request with their
    // tag is pending. This uses the static analytics helper because a static method cannot reach
    // the injected fields.
    private static void scheduleJob(ScheduleType scheduleType, boolean skipSync) {
        SafeChargeApplication.getAnalyticsHelper().logEvent("Notif Job - Scheduling Job");
        String tagForLog = scheduleType.getTag();
        Timber.tag(TAG).d("Scheduling Task " + TAG + (StringUtils.isNotEmpty(tagForLog) ? " (" + tagForLog + ")" : ""));
        String tag;
        if (StringUtils.isNotEmpty(tagForLog)) {
            tag = TAG + "_" + tagForLog;
        } else {
            tag = TAG;
        }
        Set<JobRequest> pendingTasks = JobManager.instance().getAllJobRequestsForTag(tag);
        //if a task with same tag exists - do nothing
        if (scheduleType != ScheduleType.NEAR_IMMEDIATE && !pendingTasks.isEmpty()) {
            Timber.d("job already exists, no need to schedule anything");
            return;
        }
        SafeChargeApplication.getAnalyticsHelper().logEvent("Notif Job - Creating Job");
        // Exceptions from building or scheduling are caught, logged and reported to analytics
        // instead of reaching the caller.
        try {
            JobRequest job = buildJobRequest(tag, scheduleType, skipSync);
            job.schedule();

            SafeChargeApplication.getAnalyticsHelper().logEvent("Notif Job - Job Created");
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Error while trying to schedule task " + TAG);
            SafeChargeApplication.getAnalyticsHelper().logEvent("Notif Job - Create Job Failed");
        }
    }

    public static void scheduleNearImmediate() {
        scheduleJob(ScheduleType.NEAR_IMMEDIATE, false);
    }

    @Override
    protected Result onRunJob(Params params) {
        Timber.tag(TAG).d("onRunJob, starting service: TransactionNotificationService");
        // The injected fields stay null until this call, so it must come before any use of them.
        SafeChargeApplication.get(getContext())
                .getComponent()
                .injectTransactionNotificationJob(this);

        // The class-wide lock allows only one worker call at a time in this process. Only SUCCESS
        // records the last sync, and that includes runs the worker skips outside its allowed
        // hours. Other results are returned unchanged.
        synchronized (TransactionNotificationJob.class) {
            Result result = worker.execute(params.getExtras());

            if (result == Result.SUCCESS) {
                ccManager.recordLastSync();
                analyticsHelper.logEvent("Tran Notify Success");
            } else if (result == Result.FAILURE) {
                analyticsHelper.logEvent("Tran Notify Failed");
            }
            return result;
        }
    }


}
