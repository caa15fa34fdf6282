// Stand-in for Play services' Task under its obfuscated name: a task that is completed once with a
// result or an exception, and calls its completion listeners on the main looper.
package f.f.a.e.o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class j_2<R> {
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

    /** isSuccessful */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    /** getResult */
    public synchronized R b() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** addOnCompleteListener */
    public j_2<R> a(e_2<R> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }
}
