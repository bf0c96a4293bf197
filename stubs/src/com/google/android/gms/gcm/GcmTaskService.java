// Stand-in for GCM Network Manager (com.google.android.gms:play-services-gcm, not served here):
// the service the app extends. Nothing schedules or runs tasks here; it cannot be bound.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public abstract int onRunTask(TaskParams params);

    public void onInitializeTasks() {
    }

    /**
     * Always null here; GCM returns a binder for task intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
