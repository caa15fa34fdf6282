package f.h.a.profile;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

/**
 * Reports activity.profileId with the typed text through reportFanStory. The user id is sent as its
 * decimal string.
 */
public class ProfileSubmitListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final AlertDialog dialog;

    public ProfileSubmitListener(ProfileActivity activity, AlertDialog dialog){
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Profile, post id and text are read when clicked, not when the listener is built.
        activity.presenter.reportFanStory(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken,
                activity.profileId, activity.reportMessageInput.getText().toString(), dialog);

    }

}
