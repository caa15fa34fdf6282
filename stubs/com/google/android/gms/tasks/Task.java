// Stand-in for Play services' Task: the real-named face of f.f.a.e.o.j_2, which holds the work.
package com.google.android.gms.tasks;

import f.f.a.e.o.j_2;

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

    /** addOnCompleteListener, obfuscated name */
    public Task<R> a(OnCompleteListener<R> listener) {
        return addOnCompleteListener(listener);
    }
}
