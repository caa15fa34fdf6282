/*
 * Settings menu: six labelled rows each call a method on presenter.view when clicked, and this
 * activity implements those methods to open the matching screen for profile edit, username, email,
 * phone, password and account deletion. The presenter has to exist before initViews attaches this
 * activity to it; refreshContent creates one when none exists.
 */
package com.dalvavex.SettingScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalvavex.R;

import app.auth.ProfileActivityView;
import app.auth.ProfileViewBinder;
import app.profile.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements ProfileActivityView {
    public SettingsItemView genderItem;
    public SettingsItemView usernameItem;
    public SettingsItemView emailItem;
    public SettingsItemView phoneItem;
    public SettingsItemView passwordItem;
    public SettingsItemView deleteItem;
    public ProfileViewBinder presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        initViews();
    }
    public void initViews(){
        // Attaching comes first because every row's click goes through presenter.view.
        presenter.attachView(this);
        genderItem = findViewById(R.id.sivGender);
        genderItem.setItemName(getString(R.string.lb_UpdateGender));
        // The gender row calls showContent, which opens the full profile edit screen.
        genderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.showContent();
            }
        });

        usernameItem = findViewById(R.id.sivUsername);
        usernameItem.setItemName(getString(R.string.lb_ChangeUsername));
        // The username row calls showError, which opens ChangeUserNameActivity.
        usernameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.showError();
            }
        });

        emailItem = findViewById(R.id.sivEmail);
        emailItem.setItemName(getString(R.string.lb_ChangeEmail));
        // The email row calls showEmptyState, which opens EmailChangeActivity in email mode.
        emailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.showEmptyState();
            }
        });

        phoneItem = findViewById(R.id.sivPhone);
        phoneItem.setItemName(getString(R.string.lb_ChangePhone));
        // The phone row calls showPermissionDenied, which opens EmailChangeActivity in phone mode.
        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.showPermissionDenied();
            }
        });

        passwordItem = findViewById(R.id.sivPassword);
        passwordItem.setItemName(getString(R.string.lb_ChangePassword));
        // The password row calls refreshData, which opens PasswordChangeActivity.
        passwordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.refreshData();
            }
        });

        deleteItem = findViewById(R.id.sivDeleteAccount);
        deleteItem.setItemName(getString(R.string.lb_DeleteAccount));
        // The delete row calls showProgress, which opens DeleteHideActivity.
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.view.showProgress();
            }
        });

    }

    public void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(R.string.title_activity_settings);

        View backButton = toolbar.findViewById(R.id.toolbar_home_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
    }

    @Override
    public void refreshContent() {
        if (presenter == null){
            presenter = new ProfileViewBinder();
        }
    }

    @Override
    public void releaseResources() {
        // Only the view link is cleared; the presenter object stays, so refreshContent keeps it
        // instead of creating a new one.
        presenter.view = null;
    }

    @Override
    public void showContent() {
        this.startActivity(new Intent(this, ProfileUpdateActivity.class));
    }

    @Override
    public void refreshData() {
        Intent intent = new Intent(SettingsActivity.this, PasswordChangeActivity.class);
        startActivity(intent);
    }

    @Override
    public void showError() {
        Intent intent = new Intent(SettingsActivity.this, ChangeUserNameActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPermissionDenied() {
        Intent intent = new Intent(SettingsActivity.this, EmailChangeActivity.class);
        // Phone and email share EmailChangeActivity; the extra's key names the mode and its value
        // repeats the key.
        intent.putExtra("CHANGE_PHONE", "CHANGE_PHONE");
        startActivity(intent);
    }

    @Override
    public void showEmptyState() {
        Intent intent = new Intent(SettingsActivity.this, EmailChangeActivity.class);
        intent.putExtra("CHANGE_EMAIL", "CHANGE_EMAIL");
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(SettingsActivity.this, DeleteHideActivity.class);
        startActivity(intent);
    }
}
