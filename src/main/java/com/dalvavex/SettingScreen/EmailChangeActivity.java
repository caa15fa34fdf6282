/*
 * Lets a signed-in user change the email address or phone number kept in the app's session by
 * confirming a four-digit one-time code. The activity is the passive view of an OtpPresenter.
 * onCreate attaches the activity, passes the intent's mode string to the presenter and, when
 * online, asks it to load the country list. The presenter then calls back the view methods to swap
 * layouts, toggle buttons, move focus between the pin fields and report results. On success the
 * value typed when send was pressed is written into the session and saved.
 */
package com.dalvavex.SettingScreen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.auth.OtpPresenter;
import app.auth.OtpView;
import app.profile.base.BaseActivity;
import app.model.location.Country;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailChangeActivity extends BaseActivity implements OtpView{

    /**
     * newEmail and phoneInput are captured when the send button is pressed, and showResultMessage
     * later saves those captured values rather than the fields' current text.
     */
    public String newEmail, email, phone, phoneInput;
    public OtpPresenter presenter;
    /**
     * countryCode and dialCode stay empty until a country is picked from the suggestions, so a
     * phone request sent before that carries an empty country code.
     */
    public String countryCode = "";
    public String dialCode = "";
    public Button sendOtpButton, verifyButton, doneButton;
    public LinearLayout phoneChangeLayout, emailChangeLayout, otpLayout, verifyLayout;
    public View.OnClickListener sendEmailListener, sendPhoneListener;
    public TextView emailPhoneLabel, toolbarTitle, otpMessageText,confirmEmailText, statusText, resendTimeText;
    public EditText emailEdit, phoneEdit, pin1Edit, pin2Edit, pin3Edit, pin4Edit;
    public AutoCompleteTextView countryPicker ;
    /**
     * Maps each displayed country name back to its Country so the picker's chosen text can be
     * turned into codes; showItems fills it, and a later country with the same name replaces the
     * earlier one.
     */
    public Map<String, Country> countriesByName;
    /**
     * Raw value of the CHANGE_PHONE intent extra; it may be null when the extra is absent.
     */
    public String changeType;
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_change);
        setUpToolbar();
        List<String> countryName = new ArrayList<String>();
        countriesByName = new HashMap<String, Country>();
        initViews();
        // presenter must already be non-null here, and in this class only refreshContent creates
        // it.
        presenter.attachView(this);
        changeType = getIntent().getStringExtra("CHANGE_PHONE");
        // The mode goes to the presenter before any loading starts, so the phone or email layout
        // is chosen first.
        presenter.handleMode(changeType);
        // When offline, loadItems is never called, so the country picker gets no suggestions and
        // the progress bar stays hidden.
        if(DalvaVex.isNetworkAvailable(this)) {
            setLoading(true);
            presenter.loadItems();
        }else{
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void releaseResources(){
        // disconnect presenter from view
        presenter.view = null;
    }

    @Override
    public void onStop(){
        super.onStop();
        // stop the resend timer so no further events reach the stopped view
        if(presenter.timer != null) {
            presenter.timer.cancel();
        }
    }

    @Override
    public void refreshContent(){
        // Creates the presenter only once, so repeated refreshes keep the same presenter, its
        // timer and its attached view.
        if(presenter==null){
            presenter= new OtpPresenter();
        }
    }

    public void clearPinFields(){
        pin1Edit.setText("");
        pin2Edit.setText("");
        pin3Edit.setText("");
        pin4Edit.setText("");
    }

    public void initViews(){
        // get strings from the application object
        pageTitle =String.valueOf(((DalvaVex) getApplication()).sessionHelper.sportsId);
        // The token is read once and captured by the send and verify listeners, so they keep this
        // value for the life of the screen.
        final String sessionKey =((DalvaVex) getApplication()).sessionHelper.authToken;
        email = String.valueOf(((DalvaVex) getApplication()).sessionHelper.email);
        phone = String.valueOf(((DalvaVex) getApplication()).sessionHelper.mobileNumber);

        emailPhoneLabel  = (TextView) findViewById(R.id.txtEmailPhone);
        otpMessageText = (TextView) findViewById(R.id.txtOtpMessage);
        statusText = (TextView) findViewById(R.id.txtEmailChangeStatus);
        confirmEmailText = (TextView) findViewById(R.id.txtConfirmEmail);
        resendTimeText = (TextView) findViewById(R.id.txtResendTime);
        pin1Edit = (EditText) findViewById(R.id.txtPin1);
        pin2Edit = (EditText) findViewById(R.id.txtPin2);
        pin3Edit = (EditText) findViewById(R.id.txtPin3);
        pin4Edit = (EditText) findViewById(R.id.txtPin4);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
        emailEdit.setText(email);
        phoneEdit = (EditText) findViewById(R.id.edtPhone);
        phoneEdit.setText(phone);
        phoneChangeLayout = (LinearLayout) findViewById(R.id.ll_phone_change);
        emailChangeLayout = (LinearLayout) findViewById(R.id.ll_email_change);
        otpLayout = (LinearLayout) findViewById(R.id.ll_otp);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);
        countryPicker =(AutoCompleteTextView) findViewById(R.id.country_picker);
        sendOtpButton = (Button) findViewById(R.id.btnSendOtp);
        verifyButton = (Button) findViewById(R.id.btnVerify);
        doneButton = (Button) findViewById(R.id.btnDone);
        // Picking a suggestion looks the shown name up in countriesByName and stores that
        // country's id and dial code for the phone request and the confirmation line.
        countryPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result= parent.getItemAtPosition(position).toString();
                Country countries = countriesByName.get(result);
                countryCode = countries.getCountryId();
                dialCode = countries.getCountryKey();
                countryPicker.setText(result);
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressEmailChange);

        // These two listeners are only built here. setVisible or setProgressVisible attaches
        // one of them, so sendOtpButton has no handler before that.
        sendEmailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newEmail = emailEdit.getText().toString();
                    presenter.sendEmailOtp(pageTitle,sessionKey,newEmail);

            }
        };
        sendPhoneListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput = phoneEdit.getText().toString();
                    // The phone number and whatever countryCode is set at click time go to the
                    // presenter together.
                    presenter.sendPhoneOtp(pageTitle,sessionKey,phoneEdit.getText().toString(),
                            countryCode);


            }
        };
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through presenter.view, so it needs releaseResources not to have run
                // yet; resetOtp then just leaves the screen.
                presenter.view.resetOtp();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.verifyOtp(pageTitle, sessionKey);
            }
        });
        // The fields are cleared before any watcher is attached, so this reset sends no input to
        // the presenter.
        clearPinFields();
        pin1Edit.requestFocus();
        pin1Edit.setCursorVisible(true);
        pin1Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each pin field reports its 1-based position and its text after every change,
                // including changes made by setText in the focusDigit methods.
                presenter.onOtpInput(1, s);

            }
        });
        pin2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onOtpInput(2, s);

            }
        });
        pin3Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onOtpInput(3, s);
            }
        });
        pin4Edit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onOtpInput(4, s);
            }
        });
    }

    public void setUpToolbar(){
        // The title view is kept in a field because showTimerText sets it later; nothing here
        // gives it text.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_changeEmail);

        toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);

        //set the back icon click listener
        View backBtn = toolbar.findViewById(R.id.toolbar_home_icon);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
    }

    /**
     * The presenter drives button state through three methods: this one switches the send button,
     * setResendEnabled the verify button and setSubmitEnabled the done button.
     */
    @Override
    public void setFieldError(boolean enabled) {
        sendOtpButton.setEnabled(enabled);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        verifyButton.setEnabled(enabled);
    }

    @Override
    public void showCountdown(int timeSeconds) {
        // The "00" pattern pads to at least two digits: 5 shows "Resend in 05s" and 120 shows
        // "Resend in 120s".
        DecimalFormat f = new DecimalFormat("00");
        resendTimeText.setText("Resend in "+f.format(timeSeconds) +"s");
    }

    @Override
    public void showTimerText(int resId) {
        toolbarTitle.setText(resId);
    }

    @Override
    public void showToast(boolean visible, String error) {
        // Puts the error on the phone field and also shows or hides that field; passing null
        // clears the field's error marker.
        phoneEdit.setError(error);
        phoneEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(boolean visible, String error) {
        emailEdit.setError(error);
        emailEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    @Override
    public void focusDigit1() {
        // Advances after the first digit: the second field takes focus and is emptied, which fires
        // its watcher with empty text; focusDigit2 and focusDigit3 do the same for the third and
        // fourth fields.
        pin1Edit.clearFocus();
        pin2Edit.requestFocus();
        pin2Edit.setText("");
        pin2Edit.setCursorVisible(true);
    }

    @Override
    public void focusDigit2() {
        pin2Edit.clearFocus();
        pin3Edit.requestFocus();
        pin3Edit.setText("");
        pin3Edit.setCursorVisible(true);
    }

    @Override
    public void focusDigit3() {
        pin3Edit.clearFocus();
        pin4Edit.requestFocus();
        pin4Edit.setText("");
        pin4Edit.setCursorVisible(true);
    }

    @Override
    public void resetOtp() {
        onBackPressed();
    }

    @Override
    public void showToken(String token) {
        // Reveals the code entry area, shows the presenter's text as the confirmation line and
        // starts the resend countdown in milliseconds; for example, a resource value of 30 becomes
        // 30000.
        sendOtpButton.setEnabled(false);
        otpMessageText.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.VISIBLE);
        verifyLayout.setVisibility(View.VISIBLE);
        confirmEmailText.setVisibility(View.VISIBLE);
        confirmEmailText.setText(token);
        presenter.startCountdown(getResources().getInteger(R.integer.otpResendTimeSeconds) * 1000);
    }


    @Override
    public void showUserData(String phone, String countryCode) {
        sendOtpButton.setEnabled(false);
        otpMessageText.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.VISIBLE);
        verifyLayout.setVisibility(View.VISIBLE);
        confirmEmailText.setVisibility(View.VISIBLE);
        // The line is built from the picked dialCode and the passed phone, and the countryCode
        // parameter is not used. For example, dialCode "1" and phone "5550100" give "+1-5550100".
        confirmEmailText.setText("+"+dialCode+"-"+phone);
        presenter.startCountdown(getResources().getInteger(R.integer.otpResendTimeSeconds) * 1000);
    }

    @Override
    public void showItems(ArrayList<Country> ca) {
        List<String> countryName = new ArrayList<String>();
        // Each country's name goes into the suggestion list and the lookup map in the same pass,
        // so every name the picker shows can be resolved on selection.
        int size=ca.size();
        for(int i=0;i<size;i++) {
            countryName.add(ca.get(i).getCountryName());
            countriesByName.put(ca.get(i).getCountryName(),ca.get(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,
                countryName);
        // A threshold of 1 makes suggestions appear as soon as one character is typed.
        countryPicker.setThreshold(1);
        countryPicker.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean loading){
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResultMessage (boolean success, String msg){
        // The message is shown whether or not the change succeeded; only success touches the
        // session.
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(msg);
        if (success) {
            // store the new phone or email in the session
            if(changeType!=null && "CHANGE_PHONE".equals(changeType)){
                ((DalvaVex) getApplication()).sessionHelper.mobileNumber = phoneInput;
                ((DalvaVex) getApplication()).sessionHelper.
                    save(EmailChangeActivity.this);
            }else{
                ((DalvaVex) getApplication()).sessionHelper.email = newEmail;
                ((DalvaVex) getApplication()).sessionHelper.
                    save(EmailChangeActivity.this);
            }
        }
    }

    @Override
    public void setVisible(boolean phoneChange) {
        /*if true set page for phone change, if false for email */
        sendOtpButton.setOnClickListener(sendPhoneListener);
        otpMessageText.setVisibility(View.GONE);
        confirmEmailText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        emailPhoneLabel.setText(R.string.lb_phone_number);
        phoneChangeLayout.setVisibility(phoneChange ? View.VISIBLE : View.GONE);
        emailChangeLayout.setVisibility(phoneChange ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setProgressVisible(boolean emailChange) {
        /*if true set page for email change, if false for phone */
        sendOtpButton.setOnClickListener(sendEmailListener);
        otpMessageText.setVisibility(View.GONE);
        confirmEmailText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        emailPhoneLabel.setText(R.string.lb_email);
        emailChangeLayout.setVisibility(emailChange ? View.VISIBLE :View.GONE);
        phoneChangeLayout.setVisibility(emailChange ? View.GONE :  View.VISIBLE);
    }
}
