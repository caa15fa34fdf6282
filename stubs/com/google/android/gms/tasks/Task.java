// Stand-in for Play services' Task: the real-named face of f.f.a.e.o.j_2, which holds the work.
package com.google.android.gms.tasks;

import f.f.a.e.o.j_2;

import java.util.concurrent.Executor;

public class Task<R> extends j_2<R> {

    public boolean isSuccessful() {
        return d();
    }

    public R getResult() {
        return b();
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

    /** addOnCompleteListener, obfuscated name */
    public Task<R> a(OnCompleteListener<R> listener) {
        return addOnCompleteListener(listener);
    }
}
