// Stand-in for Play services' Task: a task that is completed once with a result or an exception, and
// calls its completion listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<R> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private R result;
    private Exception exception;

    /** Completes the task with a result, or with an exception when {@code failure} is not null. */
    public void complete(R value, Exception failure) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = failure;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            main.post(r);
        }
    }

    protected void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return;
            }
        }
        main.post(listener);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * There is no cancelled state here, so only an exception makes a completed task unsuccessful.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns null before completion and wraps a failure in IllegalStateException, while Play
     * services throws IllegalStateException while incomplete and RuntimeExecutionException on
     * failure.
     */
    public synchronized R getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** Runs the listener through the executor when the task ends with an exception. */
    public Task<R> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> {
            if (getException() != null) {
                executor.execute(() -> listener.onFailure(getException()));
            }
        });
        return this;
    }
}
