/*
 * Stores the token from a completed task in the session. A failed task leaves the saved token
 * unchanged. Otherwise the token becomes gcmRegistrationId and is saved, and
 * FacebookProfileHandler later sends it with a login.
 */
package app.login.social;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalvavex.Activity.LoginScreen.LoginActivity;
import com.dalvavex.Application.DalvaVex;

public class FcmTokenListener implements OnCompleteListener<String> {
    public final LoginActivity activity;

    public FcmTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        String token = task.getResult();
        // activity.app is set here so that sessionHelper can be reached.
        activity.app = (DalvaVex) activity.getApplication();
        activity.app.sessionHelper.gcmRegistrationId = token;
        activity.app.sessionHelper.save(activity.getApplicationContext());
    }
}
