package com.google.android.play.core.tasks;

/** Stand-in for Play Core's task success listener. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
