/*
 * Task service whose only work is to call CCManager.startJobSchedule when Google Play services
 * asks it to set up its tasks again; single task runs do nothing.
 */
package com.welrato.safecharge.services;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import javax.inject.Inject;

import timber.log.Timber;

public class RescheduleGcmTaskService extends GcmTaskService {
    @Override
    public void onInitializeTasks() {
        Timber.d("RescheduleGcmTaskService onInitializeTasks...");
        this.ccManager.startJobSchedule();
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        // 0 is GcmNetworkManager.RESULT_SUCCESS, so every run reports success.
        return 0;
    }

    @Inject CCManager ccManager;

    @Override public void onCreate() {
        super.onCreate();
        // ccManager stays null until this injection runs.
        SafeChargeApplication.get(this).getComponent().injectRescheduleGcmTaskService(this);
    }
}
