/*
 * Screen for hiding or permanently deleting the account after the user enters a password. A radio
 * group picks the action string, defaulting to hide. The button sends the sportsId, auth token,
 * chosen action and typed password to SignupPresenter.submitPassword. The presenter reports back
 * through the SignupView callbacks for loading, status text, error text and a password field
 * error, and the done button simply leaves the screen.
 */
package com.dalvavex.SettingScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.auth.SignupPresenter;
import app.auth.SignupView;
import app.profile.base.BaseActivity;

public class DeleteHideActivity extends BaseActivity implements SignupView {

    public Button hideDeleteButton;
    public TextView statusView;
    public TextView errorView;
    public EditText passwordField;
    public RadioGroup hideDeleteGroup;
    /**
     * These two strings are the only action values the radio group assigns to selectedAction,
     * which is sent as-is.
     */
    public String hideAction = "hide";
    public String deleteAction = "delete";
    public Button doneButton;
    public SignupPresenter presenter;
    public String selectedAction;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_hide);
        setupToolbar();
        setupViews();
    }

    public void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_deleteAccount);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_activity_delete);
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
        pageTitle = String.valueOf(((DalvaVex) DeleteHideActivity.this.getApplication()).sessionHelper.sportsId);
        final String authToken = ((DalvaVex) DeleteHideActivity.this.getApplication()).sessionHelper.authToken;
        // Defaults to hide, so submitting without touching the radio buttons requests hiding
        // rather than deletion.
        selectedAction = hideAction;
        hideDeleteButton = (Button) findViewById(R.id.btnHideDelete);
        statusView = (TextView) findViewById(R.id.txtStatusDelete);
        errorView = (TextView) findViewById(R.id.txtErrorDelete);
        passwordField = (EditText) findViewById(R.id.edtPassDelete);
        progressBar = (ProgressBar) findViewById(R.id.progressDeleteHide);

        doneButton = (Button) findViewById(R.id.btnDoneDeleteAccount);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        hideDeleteGroup = (RadioGroup) findViewById(R.id.rdgrpDeleteHide);
        hideDeleteGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Any other id leaves the current selection unchanged.
                switch (i) {
                    case R.id.rdbHideAccount:
                        selectedAction = hideAction;
                        break;
                    case R.id.rdbDeleteForever:
                        selectedAction = deleteAction;
                        break;
                }
            }
        });

        hideDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is read at click time, so the request always carries the current
                // field text.
                presenter.submitPassword(pageTitle, authToken, selectedAction, passwordField.getText().toString());
            }
        });

        // Attaches only after every view is found and every listener is set; the presenter must
        // already exist here, and refreshContent is what creates it.
        presenter.attachView(this);
    }

    @Override
    public void setLoading(boolean show) {
        progressBar.setVisibility(show==true?View.VISIBLE: View.GONE);
    }

    @Override
    public void showErrorText(boolean show, String error) {
        // Hiding the error clears its text rather than changing the view's visibility.
        errorView.setText(show ? error : "");
    }

    @Override
    public void showErrorResource(boolean show, int resId) {
        // Passing null to setError removes the field's error indicator.
        passwordField.setError(show ? getString(resId) : null);
    }

    @Override
    public void refreshContent() {
        if(presenter == null) {
            presenter = new SignupPresenter();
        }
    }

    @Override
    public void showStatus(boolean b, String status) {
        // A hidden status is cleared to empty text in the same way as the error view.
        statusView.setText(b ? status : "");
    }

    @Override
    public void releaseResources() {
        // Drops the presenter's reference to this activity.
        presenter.view = null;
    }
}
