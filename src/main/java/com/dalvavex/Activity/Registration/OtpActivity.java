/*
 * Runs the code-entry step that follows sign-up or a password reset. It reads the user id, email,
 * mobile and reset flag from the launching intent, and these choose which panel is visible. Four
 * single-character boxes make up the code, and the presenter verifies it, resends it or submits a
 * new password. The presenter reports back through the OtpView callbacks on this activity. When it
 * delivers the profile, the user goes either to sport selection or, with the session saved, to the
 * home screen.
 */
package com.dalvavex.Activity.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.api.profile.UserProfile;
import app.registration.OtpRequestPresenter;
import app.registration.OtpView;
import app.registration.ResendOtpTimer;

import app.util.text.common.StringUtils;

import java.util.List;

public class OtpActivity extends BaseActivity implements View.OnClickListener, OtpView {
    public DalvaVex app;
    public LinearLayout finishLayout, passwordLayout, topLayout;
    public ProgressBar progressBar;
    public OtpRequestPresenter presenter;
    /**
     * These start empty so that the emptiness checks in initViews and onClick work even when the
     * activity is launched without extras.
     */
    public String userId = "", email = "",mobile = "";
    public TextView resendText, sendOtpText, fanText;
    public TextInputEditText passwordInput, rePasswordInput;
    public Button verifyButton, letGoButton;
    public EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4;
    /**
     * Set only from the "forgetpassword" extra; it stays false when no extras arrive.
     */
    public boolean isForgetPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        app = ((DalvaVex) getApplication());

        // Logs an "otp" analytics event with no parameters each time the screen is created.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(OtpActivity.this);
        mFirebaseAnalytics.logEvent("otp", null);

        // Bundle.getString returns null for a missing key, so a caller that supplies extras must
        // include both "email" and "mobile". Otherwise the equalsIgnoreCase checks later on would
        // throw. RegistrationActivity always puts both, even when one is empty.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userid");
            email = getIntent().getExtras().getString("email");
            mobile = getIntent().getExtras().getString("mobile");
            isForgetPassword = getIntent().getExtras().getBoolean("forgetpassword");
        }

        // The extras must be read before initViews, because it picks the visible panel and the
        // label text from email and isForgetPassword.
        initPresenter();
        initViews();
        // Starts the resend countdown as soon as the screen opens, with 120000 and 1000 as its
        // arguments. showOtpVerified starts another one with the same values.
        new ResendOtpTimer(OtpActivity.this, 120000L, 1000L).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is built on every resume. This replaces the one whose view onStop
        // cleared, so callbacks reach this screen again. On first launch it runs straight after
        // the one built in onCreate.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drop the presenter's reference to this screen
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new OtpRequestPresenter(this);
    }

    public void initViews() {
        fanText = findViewById(R.id.tv_fan);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        letGoButton = findViewById(R.id.btn_let_go);
        letGoButton.setOnClickListener(this);
        passwordLayout = findViewById(R.id.ll_password);
        topLayout = findViewById(R.id.ll_top_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        sendOtpText = findViewById(R.id.tv_otp_send);
        // An email entry shows the address as the target. A password reset then shows the code
        // panel, while a new registration shows the password panel instead. With no email, the
        // mobile number is shown and the code panel is always used. For example, email "" with
        // mobile "98..." gives the code panel with the number as target.
        if (!email.equalsIgnoreCase("")){
            sendOtpText.setText(email);

            if(isForgetPassword) {
                topLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                fanText.setText("GREAT!! You’re a genuine fan!");
            }else {
                topLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                fanText.setText("Verification link sent to "+email);
            }
        }else {
            sendOtpText.setText(mobile);
            topLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            fanText.setText("GREAT!! You’re a genuine fan!");
        }

        resendText = findViewById(R.id.tv_resend_otp);
        resendText.setOnClickListener(this);
        otpDigit1 = findViewById(R.id.edit_otp1);
        otpDigit2 = findViewById(R.id.edit_otp2);
        otpDigit3 = findViewById(R.id.edit_otp3);
        otpDigit4 = findViewById(R.id.edit_otp4);
        passwordInput = findViewById(R.id.edittextpass);
        rePasswordInput = findViewById(R.id.edittextrepass);

        verifyButton = findViewById(R.id.btn_otp_verify);
        verifyButton.setOnClickListener(this);

        // The four watchers form a chain. One character in a box moves focus to the next one. Any
        // other length, such as clearing a box or pasting two characters, disables verify and
        // gives it the closed background.
        otpDigit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    otpDigit2.requestFocus();
                }else {
                    verifyButton.setEnabled(false);
                    verifyButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        otpDigit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    otpDigit3.requestFocus();
                }else {
                    verifyButton.setEnabled(false);
                    verifyButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        otpDigit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    otpDigit4.requestFocus();
                }else {
                    verifyButton.setEnabled(false);
                    verifyButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        otpDigit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Only this last box can enable verify. The button turns on when it holds exactly one
            // character, whatever the first three boxes currently hold.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    verifyButton.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    verifyButton.setEnabled(true);
                }else {
                    verifyButton.setEnabled(false);
                    verifyButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResendPrompt() {
        // Called through presenter.view from the close layout; it simply ends this screen.
        finish();
    }

    @Override
    public void showOtpSent(String message) {
        // Swaps from the code panel to the password panel, the same layout the registration email
        // path shows from the start. The message is not displayed.
        topLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOtpVerified(String message) {
        // Disables the resend link and restarts the countdown; the message argument is ignored.
        resendText.setEnabled(false);
        new ResendOtpTimer(OtpActivity.this, 120000L, 1000L).start();
    }

    @Override
    public void showData(UserProfile data, List<String> sports) {
        // An empty sports list sends the user to sport selection with the id, auth token and type
        // "otp". This screen stays on the back stack.
        if (sports.size() <= 0) {
            Intent intent = new Intent(OtpActivity.this, ChooseSportActivity.class);
            intent.putExtra("userid", data.getId());
            intent.putExtra("auth", data.getAuthToken());
            intent.putExtra("type", "otp");
            startActivity(intent);
        } else {
            // With at least one sport, every session field is copied from the returned profile and
            // then persisted by save before navigating. The followed sports are joined into one
            // string.
            app.sessionHelper.name = data.getName();
            app.sessionHelper.username = data.getUsername();
            app.sessionHelper.userType = data.getUserType();
            app.sessionHelper.country = data.getCountry();
            app.sessionHelper.userType = data.getUserType();
            app.sessionHelper.authToken = data.getAuthToken();
            // The session never keeps a password from this flow; it is stored as an empty string.
            app.sessionHelper.password = "";
            app.sessionHelper.email = data.getEmail();
            app.sessionHelper.address = data.getAddress();
            app.sessionHelper.city = data.getCity();
            app.sessionHelper.state = data.getState();
            app.sessionHelper.mobileNumber = data.getMobile();
            app.sessionHelper.sportsId = Integer.parseInt(data.getId());
            app.sessionHelper.profilePic = data.getProfilePic();
            app.sessionHelper.loggedOut = false;
            app.sessionHelper.dob = data.getDob();
            app.sessionHelper.gender = data.getGender();
            app.sessionHelper.guest = data.getIsGuest();
            app.sessionHelper.autoplayVideo = data.getAutoplayVideo();
            app.sessionHelper.followingIds = StringUtils.listToString(sports);
            app.sessionHelper.save(OtpActivity.this);
            // CLEAR_TOP together with finishAffinity ends this screen and the activities below it
            // in the task, so back does not return to registration.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finishAffinity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish_activity:
                // Goes through presenter.view rather than calling directly, so it relies on the
                // view being set since the last onResume.
                presenter.view.showResendPrompt();
                break;
            case R.id.btn_otp_verify:
                if (DalvaVex.isNetworkAvailable(OtpActivity.this)) {
                    showLoading();
                    // Joins the trimmed boxes in order: "1", "2", "3", "4" becomes "1234". An
                    // empty box just shortens the code.
                    String otp = otpDigit1.getText().toString().trim()+otpDigit2.getText().toString().trim()+otpDigit3.getText().toString().trim()+otpDigit4.getText().toString().trim();
                    presenter.onVerifyOtpTapped(userId,otp);
                } else {
                    Toast.makeText(OtpActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_resend_otp:
                if (DalvaVex.isNetworkAvailable(OtpActivity.this)) {
                    showLoading();
                    // Mobile is preferred. A resend goes to email only when the mobile number is
                    // empty.
                    if(!mobile.equalsIgnoreCase(""))
                        presenter.onResendOtpTapped(userId,"mobile");
                    else if(!email.equalsIgnoreCase(""))
                        presenter.onResendOtpTapped(userId,"email");
                } else {
                    Toast.makeText(OtpActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_let_go:
                if (DalvaVex.isNetworkAvailable(OtpActivity.this)) {
                    boolean isvalid = false;
                    // A blank password stops the request first. An empty re-entry, or one that
                    // differs from the first entry character for character, shows the re-password
                    // prompt.
                    if(passwordInput.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please enter Password", Toast.LENGTH_SHORT).show();
                        passwordInput.requestFocus();
                    }else if (rePasswordInput.getText().toString().trim().equalsIgnoreCase("") || !passwordInput.getText().toString().equals(rePasswordInput.getText().toString())){
                        Toast.makeText(this, "Please enter Re-Password", Toast.LENGTH_SHORT).show();
                        rePasswordInput.requestFocus();
                    }else isvalid  = true;

                    if(isvalid){
                        showLoading();
                        // Only a valid pair reaches the presenter, and the loading bar appears
                        // just before the call. Its hideLoading callback is what clears it.
                        presenter.onSubmitPasswordTapped(userId,rePasswordInput.getText().toString().trim());
                    }

                } else {
                    Toast.makeText(OtpActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
