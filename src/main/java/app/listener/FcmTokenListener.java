/*
 * Completion listener for an asynchronous String task. On success it reads the result and passes
 * it to v0.b_3.a; the constructor stores no state.
 */
package app.listener;

import com.dalvavex.Application.DalvaVex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import f.i.k0.v0;

public class FcmTokenListener implements OnCompleteListener<String> {

    public FcmTokenListener(DalvaVex application) {
    }

    @Override
    public void onComplete(Task<String> task) {
        // When isSuccessful() is false, no token is read or forwarded.
        if (!task.isSuccessful()) {
            return;
        }
        String token = task.getResult();
        v0.b_3.a(token);
    }
}
