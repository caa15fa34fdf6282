/*
 * Lets a signed-in user change their password through a PasswordPresenter. onCreate inflates the
 * layout, wires the toolbar's back icon, then binds the three password fields and attaches the
 * activity to the presenter. Tapping update sends the session's pageTitle and token with the three
 * typed strings to changePassword. The presenter reports back through showError, setLoading and
 * showPasswordResult.
 */
package com.dalvavex.SettingScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.auth.PasswordPresenter;
import app.auth.PasswordView;
import app.profile.base.BaseActivity;

public class PasswordChangeActivity extends BaseActivity implements PasswordView {

    public Button updateButton;
    public AppCompatEditText currentPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    public TextView statusText, errorText;
    public ProgressBar progressBar;
    public PasswordPresenter presenter;
    public RelativeLayout errorLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        setUpToolbar();
        bindViews();



    }

    @Override
    public void releaseResources(){
        // disconnect presenter from view
        presenter.view = null;
    }

    @Override
    public void refreshContent(){
        // Creates the presenter only once, so later refreshes keep the same instance and its
        // attached view.
        if(presenter==null){
            presenter= new PasswordPresenter();
        }
    }



    public void bindViews(){
        pageTitle =String.valueOf(((DalvaVex) getApplication()).sessionHelper.sportsId);
        // The token is read once and captured by the update listener, so later clicks reuse this
        // value.
        final String sessionKey =((DalvaVex) getApplication()).sessionHelper.authToken;
        updateButton = (Button) findViewById(R.id.btnUpdate);
        currentPasswordEdit = (AppCompatEditText) findViewById(R.id.edtCurrentPassword);
        newPasswordEdit = (AppCompatEditText) findViewById(R.id.edtNewPassword);
        confirmPasswordEdit = (AppCompatEditText) findViewById(R.id.edtConfirmPassword);
        statusText = (TextView) findViewById(R.id.txtPasswordUpdateStatus);
        errorText = (TextView) findViewById(R.id.txtError);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_Error);
        // The error area starts hidden and appears only through showError or a failed result.
        errorLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressPassword);
        // presenter must already be non-null here, and in this class only refreshContent creates
        // it.
        presenter.attachView(this);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three strings are read at click time and passed unchanged, so an empty field
                // arrives as an empty string.
                String currentPassString = currentPasswordEdit.getText().
                        toString();
                String newPassString = newPasswordEdit.getText().
                        toString();
                String confirmPassString = confirmPasswordEdit.getText().
                        toString();
                presenter.changePassword(pageTitle, sessionKey, currentPassString,
                        newPassString, confirmPassString);
            }
        });

    }
    public void setUpToolbar(){
        // 1. find your layout toolbar
        // 2. find title text field inside your toolbar
        // 3. set text
        // set the back icon click listener
        // 4. go back to previous activity using onBackPressed
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_passwordChange);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.title_activity_password);
        View backBtn = toolbar.findViewById(R.id.toolbar_home_icon);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
    }

    @Override
    public void showError(boolean visible, String error) {
        // Hiding also blanks the text, so an old message cannot come back when the area is shown
        // again with a new error.
        errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorText.setText(visible ? error : "");
    }

    @Override
    public void setLoading(boolean loading){
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPasswordResult(String message, boolean isSuccess) {
        // On failure the error area is shown with whatever errorText last held, and the status
        // line is blanked. On success the error area is hidden and the message goes into the
        // status line.
        errorLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        statusText.setText(isSuccess ? message : "");
    }
}
