// Stand-in for GCM Network Manager (com.google.android.gms:play-services-gcm, not served here):
// parameters of a task run; the app reads nothing from them.
package com.google.android.gms.gcm;

public class TaskParams {
}
