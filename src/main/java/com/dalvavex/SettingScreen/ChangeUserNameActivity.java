/*
 * Screen for changing the account username, where the activity acts as the AuthView of a
 * CredentialPresenter. The presenter is created lazily in refreshContent and attached in
 * setupViews. The check button sends the typed name to submitNumber and the update button sends it
 * to submitCode, both with the sportsId and auth token read from the application session. The
 * presenter reports back through showLoading, showResult, showError and setButtonEnabled. Any edit
 * to the field disables Update and hides the message until the presenter enables it again.
 */
package com.dalvavex.SettingScreen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.auth.AuthView;
import app.auth.CredentialPresenter;
import app.profile.base.BaseActivity;

public class ChangeUserNameActivity extends BaseActivity implements AuthView {
    public Button checkAvailabilityButton;
    public Button updateButton;
    public TextView messageView;
    public EditText usernameField;
    public CredentialPresenter presenter;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        setupToolbar();
        // Has to run before setupViews, because setupViews calls presenter.attachView and the
        // presenter is only created here.
        refreshContent();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    public void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_changeusername);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_activity_username);
        final View homeImageView = toolbar.findViewById(R.id.toolbar_home_icon);
        homeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
    }

    public void setupViews() {
        // pageTitle, inherited from BaseActivity, is reused to hold the sportsId as a string; the
        // auth token is captured once here, so both click listeners send the values read at setup
        // time.
        pageTitle = String.valueOf(((DalvaVex) ChangeUserNameActivity.this.getApplication()).sessionHelper.sportsId);
        final String authToken = ((DalvaVex) ChangeUserNameActivity.this.getApplication()).sessionHelper.authToken;
        presenter.attachView(this);

        setTitle("Username");
        usernameField = (EditText) findViewById(R.id.edtUserName);
        checkAvailabilityButton = (Button) findViewById(R.id.btnCheckAvailability);
        updateButton = (Button) findViewById(R.id.btnUpdate);
        // Update starts disabled; setButtonEnabled touches updateButton, so the button must be
        // looked up first.
        setButtonEnabled(false);
        messageView = (TextView) findViewById(R.id.txtConfirmMessage);
        progressBar = (ProgressBar) findViewById(R.id.progress_username);
        // Goes through presenter.view, which attachView has just set, to prefill the field with
        // the current username and clear the message; this runs before the TextWatcher is added,
        // so the prefill does not trigger its reset.
        presenter.view.showMessage(((DalvaVex) ChangeUserNameActivity.this.getApplication()).sessionHelper.username);
        presenter.view.showResult("", false);
        checkAvailabilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitNumber(pageTitle, authToken, usernameField.getText().toString());
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitCode(pageTitle, authToken, usernameField.getText().toString());
            }
        });

        // Any edit disables Update and hides the message, so a shown result never refers to an
        // older name.
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonEnabled(false);
                messageView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshContent() {
        // Creates the presenter only once, so the call from onResume keeps the same presenter
        // across pauses.
        if (presenter == null) {
            presenter = new CredentialPresenter();
        }
    }

    @Override
    public void releaseResources() {
        // Drops the presenter's reference to this activity.
        presenter.view = null;
    }

    @Override
    public void showError(boolean b, String error) {
        // Errors are shown in red and results in the primary colour, both in the same message
        // view, so each call replaces the other's text.
        messageView.setTextColor(getResources().getColor(R.color.red));
        messageView.setText(error);
        messageView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonEnabled(boolean b) {
        updateButton.setEnabled(b);
    }

    @Override
    public void showResult(String message, boolean show) {
        messageView.setTextColor(getResources().getColor(R.color.colorPrimary));
        messageView.setText(message);
        messageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        usernameField.setText(message);
    }
}
