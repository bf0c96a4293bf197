// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks, outside service SDK):
// callback for a finished Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
