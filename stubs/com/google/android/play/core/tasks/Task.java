package com.google.android.play.core.tasks;

/** Stand-in for Play Core's task: this one holds its result from the start. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Calls the listener before returning, where Play Core's task calls it once its request
        // completes.
        listener.onSuccess(result);
        return this;
    }
}
