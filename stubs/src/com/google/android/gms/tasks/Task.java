// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks, outside service SDK):
// the result of an asynchronous call. The stand-in SDKs only hand out tasks that are already
// finished, so addOnCompleteListener calls the listener at once.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException if the task failed. */
    public abstract TResult getResult();

    /** The failure, or null if the task succeeded. */
    public abstract Exception getException();

    /**
     * Synchronous here; real tasks post the call later.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
