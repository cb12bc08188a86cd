package com.google.android.gms.tasks;

/** Stand-in for the Play services task's completion listener (a service, not rebuilt). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
