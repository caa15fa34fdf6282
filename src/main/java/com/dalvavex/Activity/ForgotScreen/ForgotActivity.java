/*
 * Starts a password-reset flow: the user picks email or mobile, and for mobile also chooses a
 * country from suggestions loaded at start-up. loadRanking on the RankingPresenter fetches the
 * countries. showRanking turns them into autocomplete names and a name-to-Country map, and
 * validateInput resolves the typed name through that map into countryCode. Pressing send calls
 * loadRankingDetail with mobile, email and countryCode. showScore then opens OtpActivity with the
 * returned string as "userid" and the forgetpassword flag set.
 */
package com.dalvavex.Activity.ForgotScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.Registration.OtpActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ranking.RankingPresenter;
import app.ranking.RankingView;
import app.base2.BaseActivity;
import app.model.location.Country;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgotActivity extends BaseActivity implements RankingView,View.OnClickListener
{
    public EditText emailField,mobileField;
    public AutoCompleteTextView countryField;
    public TextView loginLink;
    public RadioGroup radioGroup;
    public RadioButton emailRadio, mobileRadio;
    public LinearLayout mobileLayout;
    public Button sendOtpButton;
    public LinearLayout backLayout;
    public RankingPresenter presenter;
    public String countryCode = "";
    /**
     * Keyed by country name exactly as received; filled in showRanking and read both on suggestion
     * clicks and in validateInput.
     */
    public Map<String, Country> countryMap;
    public ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        List<String> rankingList = new ArrayList<>();
        countryMap = new HashMap<>();

        DalvaVex app = (DalvaVex) getApplication();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = null;
        mFirebaseAnalytics.logEvent("forgot", bundle);


        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this))
        {
            showProgress();
            // The country list has to arrive before a mobile request can pass validation, since
            // validateInput looks the typed name up in countryMap.
            presenter.loadRanking();
        }
        else
        {
            Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clears the view of the presenter current at stop; onResume builds a new presenter when
        // the screen comes back.
        presenter.view = null;
    }

    public void initPresenter()
    {
        presenter = new RankingPresenter(this);
    }

    public void initViews()
    {
        loginLink = (TextView) findViewById(R.id.tv_back_login);
        loginLink.setOnClickListener(this);

        sendOtpButton = (Button) findViewById(R.id.for_btn_send_otp);
        sendOtpButton.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.for_radioGp);
        emailRadio = (RadioButton) radioGroup.findViewById(R.id.for_radbtn_email);
        mobileRadio = (RadioButton) radioGroup.findViewById(R.id.for_radbtn_mobile);

        emailField = (EditText) findViewById(R.id.for_et_email_id);
        mobileField = (EditText) findViewById(R.id.for_et_mobile);
        countryField = (AutoCompleteTextView) findViewById(R.id.for_atv_country);
        mobileLayout = (LinearLayout) findViewById(R.id.for_ll_mobile);

        backLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        backLayout.setOnClickListener(this);

        progress = (ProgressBar) findViewById(R.id.progress);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Switching to email clears the country and mobile fields but leaves countryCode
                // as last set, so an earlier code is still sent with an email request.
                if(i ==  R.id.for_radbtn_email)
                {
                    countryField.getText().clear();
                    mobileField.getText().clear();
                    emailField.setVisibility(View.VISIBLE);
                    mobileLayout.setVisibility(View.GONE);
                }
                else if(i ==  R.id.for_radbtn_mobile)
                {
                    // Switching to mobile clears the email field, so after a switch only the
                    // chosen method's field keeps its text.
                    emailField.getText().clear();
                    emailField.setVisibility(View.GONE);
                    mobileLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        countryField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String country = parent.getItemAtPosition(position).toString();
                // The clicked text is one of the names put into the adapter in showRanking, so it
                // is a key of countryMap.
                Country country1 = countryMap.get(country);

                // countryCode is set here on choosing a suggestion, and again from the typed name in validateInput.
                countryCode = country1.getCountryId();
                countryField.setText(country);
            }
        });
    }

    /**
     * Checks that the fields for the chosen method are non-blank after trimming, and that the
     * country name matches a known country. If neither
     * radio button is checked, it returns true.
     */
    public boolean validateInput()
    {
        if(emailRadio.isChecked())
        {
            if (emailField.getText().toString().trim().equalsIgnoreCase(""))
            {
                Toast.makeText(this,"Please enter email id",Toast.LENGTH_SHORT).show();
                emailField.requestFocus();
                return false;
            }
        }
        else if (mobileRadio.isChecked())
        {
            // The lookup is exact and case-sensitive after trimming: " India " matches a country
            // named "India", but "india" does not.
            Country chosenCountry = countryMap.get(countryField.getText().toString().trim());
            if (chosenCountry == null)
            {
                Toast.makeText(this,"Please choose country",Toast.LENGTH_SHORT).show();
                countryField.requestFocus();
                return false;
            }
            countryCode = chosenCountry.getCountryId();

            if (mobileField.getText().toString().trim().equalsIgnoreCase(""))
            {
                Toast.makeText(this,"Please enter phone number",Toast.LENGTH_SHORT).show();
                mobileField.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    public void showRanking(ArrayList<Country> items)
    {
        List<String> rankingList = new ArrayList<>();

        for (int i=0;i<items.size();i++)
        {
            rankingList.add(items.get(i).getCountryName());
            // If two countries share a name, the later one overwrites the earlier in countryMap,
            // so both suggestions resolve to the later country.
            countryMap.put(items.get(i).getCountryName(),items.get(i));
        }

        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.select_dialog_item, rankingList);
        // Suggestions start to appear after the first typed character.
        countryField.setThreshold(1);
        countryField.setAdapter(adapter);
    }

    @Override
    public void showError(String error)
    {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    public void showProgress()
    {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScore(String data)
    {
        // The email and mobile extras carry the raw field text, untrimmed, while the request
        // itself used trimmed values.
        Intent otpIntent = new Intent(ForgotActivity.this,OtpActivity.class);
        otpIntent.putExtra("userid",data);
        otpIntent.putExtra("email",emailField.getText().toString());
        otpIntent.putExtra("mobile",mobileField.getText().toString());
        otpIntent.putExtra("forgetpassword",true);
        startActivity(otpIntent);
    }

    @Override
    public void hideProgress()
    {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty()
    {
        finish();
    }

    @Override
    public void showEmptyState() {
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_finish_activity:

                // The back area and the login link both go through presenter.view, to showEmpty
                // and showEmptyState, which in this activity both finish the screen.
                presenter.view.showEmpty();
                break;

            case R.id.tv_back_login:

                presenter.view.showEmptyState();
                break;

            case R.id.for_btn_send_otp:

                // Connectivity is checked before validation, so when offline only the connection
                // toast appears and no field takes focus.
                if (DalvaVex.isNetworkAvailable(this))
                {
                    if (validateInput())
                    {
                        showProgress();
                        // After a radio switch the field of the method not chosen has been
                        // cleared, so it is sent as an empty string.
                        presenter.loadRankingDetail(mobileField.getText().toString().trim(),emailField.getText().toString().trim(),countryCode);
                    }
                }
                else
                {
                    Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
