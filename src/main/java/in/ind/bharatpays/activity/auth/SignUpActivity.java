/*
 * Runs a sign-up form that collects personal details, loads state and district choices from a
 * server, verifies the mobile number, and submits once local checks pass. onCreate binds the
 * views, sets the birth-date picker to open 18 years before today, and asks for the state list.
 * populateStates fills the state dropdown and attaches a watcher to the state text.
 * populateDistricts refills the district dropdown. Mobile verification starts with a server check
 * and ends in onVerified, which ticks the box the sign-up button requires. Requests go through the
 * Volley queue held by MyApplication, and results are handled by listener classes that receive
 * this activity.
 */
package in.ind.bharatpays.activity.auth;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.BirthDateListener;
import app.auth.StateListListener;
import app.auth.SignUpErrorListener;
import app.auth.StateListRequest;
import app.auth.SignUpRetryPolicy;
import app.auth.DistrictTextWatcher;
import app.auth.SignUpMobileCheckListener;
import app.auth.SignUpSilentErrorListener;
import app.auth.MobileNumberTextWatcher;
import app.auth.MobileCheckRequest;
import app.auth.MobileCheckRetryPolicy;
import app.auth.SignUpOtpResponseListener;
import app.auth.SignUpOtpErrorListener;
import app.auth.SignUpOtpRequest;
import app.auth.SignUpOtpRetryPolicy;
import app.auth.SignUpSubmitListener;
import app.auth.RegistrationErrorListener;
import app.auth.RegistrationRequest;
import app.auth.SignUpGenderCheckedListener;
import app.auth.RegistrationRetryPolicy;
import app.net.OtpVerificationDialog;
import app.model.IdNamePair;
import app.model.DistrictListResponse;
import app.model.StateItem;
import app.model.StateListResponse;

import app.base.BaseActivity;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own click, touch and OTP-verification listener, so the wired views are all
 * handled in onClick and onTouch, which switch on the view id. Fields are public so the listener
 * and request classes, which are handed this activity, can read and change the form state.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OtpVerificationDialog.VerificationListener {
    public Context context;
    /**
     * Today's date, read in onCreate before the same calendar is moved back 18 years.
     */
    public int currentYear, currentMonth, currentDay;
    public Calendar calendar;
    /**
     * The date 18 years before today; the birth-date picker opens on this day.
     */
    public int maxYear, maxMonth, maxDay;

    public RelativeLayout rootLayout;
    public LinearLayout emailVerifyLayout, mobileVerifyLayout;
    public ImageView backButton;

    public TextInputEditText firstNameInput, lastNameInput, mobileInput, passwordInput,
            emailInput, dobInput, cityInput, addressInput;
    public TextInputLayout firstNameLayout, lastNameLayout, mobileLayout, passwordLayout,
            emailLayout, dobLayout, stateLayout, districtLayout, cityLayout, addressLayout;
    public RadioGroup genderGroup;
    public RadioButton maleRadio, femaleRadio;

    public MaterialBetterSpinner stateSpinner, districtSpinner;

    public MaterialButton btnSignUp, btnVerifyMobile, btnVerifyEmail;
    public TextView tvMobileMsg, tvEmailMsg;
    public CheckBox cbVerifiedMobile, cbVerifiedEmail;
    public TextView tvLogin;

    /**
     * Each list is replaced by a server response's data, not appended to, so it always holds only
     * the latest state or district set.
     */
    public ArrayList<StateItem> stateList = new ArrayList<>();
    public ArrayList<IdNamePair> districtList = new ArrayList<>();
    /**
     * Parallel arrays built from stateList and districtList: index i in a names array and index i
     * in the matching ids array describe the same entry. The names feed the dropdown in that
     * order, so a dropdown position matches the same index in the ids array.
     */
    public String[] stateNames, stateIds;
    public String[] districtNames, districtIds;
    public String emptyText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before the findViewById calls below; without the layout set,
        // every lookup would return null.
        setContentView(R.layout.activity_sign_up);
        context = this;
        rootLayout = findViewById(R.id.rl_signup_root);
        emailVerifyLayout = findViewById(R.id.ll_email_verify);
        mobileVerifyLayout = findViewById(R.id.ll_mobile_verify);
        backButton = findViewById(R.id.btn_back);
        firstNameInput = findViewById(R.id.et_first_name);
        lastNameInput = findViewById(R.id.et_last_name);
        mobileInput = findViewById(R.id.et_mobile);
        passwordInput = findViewById(R.id.et_password);
        emailInput = findViewById(R.id.et_email);
        dobInput = findViewById(R.id.et_dob);
        cityInput = findViewById(R.id.et_city);
        addressInput = findViewById(R.id.et_address);
        firstNameLayout = findViewById(R.id.first_name_text_input);
        lastNameLayout = findViewById(R.id.last_name_text_input);
        mobileLayout = findViewById(R.id.mobile_text_input);
        passwordLayout = findViewById(R.id.password_text_input);
        emailLayout = findViewById(R.id.email_text_input);
        dobLayout = findViewById(R.id.dob_text_input);
        stateLayout = findViewById(R.id.state_text_input);
        districtLayout = findViewById(R.id.district_text_input);
        cityLayout = findViewById(R.id.city_text_input);
        addressLayout = findViewById(R.id.address_text_input);
        genderGroup = findViewById(R.id.radioGroupGender);
        maleRadio = findViewById(R.id.radioButtonMale);
        femaleRadio = findViewById(R.id.radioButtonFemale);
        stateSpinner = findViewById(R.id.state_spinner);
        districtSpinner = findViewById(R.id.district_spinner);

        btnSignUp = findViewById(R.id.btnSignUp);
        btnVerifyMobile = findViewById(R.id.btn_verify_mobile);
        btnVerifyEmail = findViewById(R.id.btn_verify_email);
        tvMobileMsg = findViewById(R.id.tv_mob_msg);
        tvEmailMsg = findViewById(R.id.tv_email_msg);
        cbVerifiedMobile = findViewById(R.id.cb_verified_mob);
        cbVerifiedEmail = findViewById(R.id.cb_verified_email);
        tvLogin = findViewById(R.id.tvLogin);

        // The birth-date field reacts to touches rather than clicks because onTouch must see where
        // the finger lifted to tell a tap on its end icon from a tap on the text.
        dobInput.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        btnVerifyMobile.setOnClickListener(this);
        btnVerifyEmail.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so maxMonth can go straight
        // into the picker. add(YEAR, -18) moves the same calendar back, so the current-date fields
        // must be read first or they would hold the shifted date.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.YEAR, -18);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH);
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Mobile number edits and gender changes are handled by separate listener classes that get
        // this activity.
        mobileInput.addTextChangedListener(new MobileNumberTextWatcher(this));
        genderGroup.setOnCheckedChangeListener(new SignUpGenderCheckedListener(this));
        // States are requested right at creation so the state dropdown can be filled as soon as
        // the response arrives.
        requestState();
    }

    // method to get state name list to show state dropdown
    void requestState() {
        // Success goes to StateListListener and failure to SignUpErrorListener; the request is
        // built by StateListRequest with this activity.
        Request stringRequest = new StateListRequest(this, Request.Method.POST, "https://payments.example//api/registration/get_state_data", new StateListListener(this), new SignUpErrorListener(this));
        stringRequest.setRetryPolicy(new SignUpRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(stringRequest);
    }

    // populate state dropdown with received state data
    public static void populateStates(SignUpActivity activity, StateListResponse stateResponse) {
        // The raw cast takes the response's list as it is. The arrays below are sized from it, so
        // an empty list gives an empty dropdown and zero-length arrays.
        activity.stateList = (ArrayList) stateResponse.data;
        activity.stateNames = new String[activity.stateList.size()];
        activity.stateIds = new String[activity.stateList.size()];

        for (int i = 0; i < activity.stateList.size(); i++) {
            activity.stateNames[i] = activity.stateList.get(i).name;
            activity.stateIds[i] = activity.stateList.get(i).id;
        }

        ArrayAdapter statesAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.stateNames);
        activity.stateSpinner.setAdapter(statesAdapter);
        // The watcher is attached only here, after the state list is loaded, so edits to the state
        // text reach DistrictTextWatcher only once there are states to choose from.
        activity.stateSpinner.addTextChangedListener(new DistrictTextWatcher(activity));
    }

    // populate district dropdown with selected state district data
    public static void populateDistricts(SignUpActivity activity, DistrictListResponse districtResponse) {
        activity.districtList = (ArrayList) districtResponse.data;
        activity.districtNames = new String[activity.districtList.size()];
        activity.districtIds = new String[activity.districtList.size()];

        for (int i = 0; i < activity.districtList.size(); i++) {
            activity.districtNames[i] = activity.districtList.get(i).name;
            activity.districtIds[i] = activity.districtList.get(i).id;
        }

        ArrayAdapter districtsAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.districtNames);
        activity.districtSpinner.setAdapter(districtsAdapter);
        // Clearing the text stops a district from an earlier state staying on screen beside the
        // new list. It also makes the district field empty, so sign-up fails its district check
        // until a new one is picked.
        activity.districtSpinner.setText("");
    }

    // opens the date picker when the icon at the end of the birth date field is tapped
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Only the birth-date field has this listener attached, so et_dob is the only case.
        switch (v.getId()) {
            case R.id.et_dob:
                // Only the finger lift is acted on, so a single tap opens one picker instead of
                // reacting to each down and move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-side drawable. The tap counts
                    // as hitting it when x is within that drawable's width of the field's right
                    // edge. For example, with a right edge at 1000 and an icon 60 wide, x = 950
                    // opens the picker and x = 900 does not.
                    if (event.getRawX() >= (dobInput.getRight() - dobInput.getCompoundDrawables()[2].getBounds().width())) {
                        // BirthDateListener gets dobInput so the chosen date can be written into
                        // that field; the picker starts on the day 18 years back.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new BirthDateListener(this, dobInput), maxYear, maxMonth, maxDay);
                        // The latest selectable date is now, so no future birth date can be
                        // chosen, though dates under 18 years ago still can.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                        if (!datePickerDialog.isShowing()) {
                            datePickerDialog.show();
                        }
                    }
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the field keeps its normal touch
        // handling, such as taking focus.
        return false;
    }


    /**
     * Zero-pads single digits for date text: 5 gives "05", 9 gives "09", and 12 stays "12".
     */
    public String padTwoDigits(int number) {
        return (number <= 9) ? "0" + number : String.valueOf(number);
    }

    // checks the mobile number with the server
    void verifyMobile() {
        // When offline, nothing happens and no message is shown, unlike sign-up, which shows a
        // snackbar.
        if (BaseActivity.isNetworkAvailable(context)) {
            // The progress indicator is shown before the request; hiding it is left to the
            // listeners that handle the result.
            showProgress();
            // A success goes to SignUpMobileCheckListener; a failure goes to
            // SignUpSilentErrorListener.
            Request stringRequest = new MobileCheckRequest(this, Request.Method.POST, "https://payments.example//api/registration/check_mobile", new SignUpMobileCheckListener(this), new SignUpSilentErrorListener(this));
            stringRequest.setRetryPolicy(new MobileCheckRetryPolicy(this));
            MyApplication.getInstance().requestQueue.add(stringRequest);
        }
    }

    /**
     * Checks only the email's format on the device, with no request sent. A valid address clears
     * the field error and an invalid one shows ValidationEmail; the keyboard is hidden either way.
     */
    void verifyEmail() {
        if (BaseActivity.isNetworkAvailable(context)) {
            if (AppUtils.isValidEmail(emailInput)) {
                hideKeyBoard(emailInput);
                emailLayout.setErrorEnabled(false);
            } else {
                hideKeyBoard(emailInput);
                emailLayout.setError(getString(R.string.ValidationEmail));
            }
        }
    }

    /**
     * Callback from OtpVerificationDialog with the result of OTP entry.
     */
    @Override
    public void onVerified(boolean success) {
        if (success) {
            // The ticked box is the last gate in sign-up validation. Making the input neither
            // clickable nor focusable keeps the verified number from being edited afterwards.
            cbVerifiedMobile.setChecked(true);
            mobileInput.setClickable(false);
            mobileInput.setFocusable(false);
            mobileVerifyLayout.setVisibility(View.GONE);
        } else {
            // On failure the box is cleared, the input stays editable, and the verify row stays
            // visible so the user can try again.
            cbVerifiedMobile.setChecked(false);
        }
    }

    /**
     * Static, taking the activity explicitly, so the listener classes can call it. The mobile
     * number goes both to the request that sends it and to the response listener, which gets it
     * along with the reply.
     */
    public static void sendOtp(SignUpActivity activity, String mobile) {
        activity.getString(R.string.please_wait);
        activity.showProgress();
        // call send otp api
        Request stringRequest = new SignUpOtpRequest(activity, Request.Method.POST, "https://payments.example//api/registration/send_otp", new SignUpOtpResponseListener(activity, mobile), new SignUpOtpErrorListener(activity), mobile);
        stringRequest.setRetryPolicy(new SignUpOtpRetryPolicy(activity));
        MyApplication.getInstance().requestQueue.add(stringRequest);
    }

    public void showRegistrationSuccess(Context context) {
        try {
            // Built from the context passed in, not from this activity, so the caller decides
            // which window hosts the dialog.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            // title, not cancelable, message
            alertBuilder.setTitle("Success");
            // Not cancelable, so back and outside taps do nothing; the OK button, which leads to
            // LoginActivity, is the only way out.
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage("Registration successfully.");
            alertBuilder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openScreen(LoginActivity.class);
                }
            });
            alertBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Back and the login link both call super.onBackPressed, returning to whatever screen is
        // under this one.
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_verify_mobile:
                verifyMobile();
                break;
            case R.id.btn_verify_email:
                verifyEmail();
                break;
            case R.id.btnSignUp:
                // Field validation runs only when a network is available; offline, no field errors
                // are set and only the snackbar is shown.
                if (BaseActivity.isNetworkAvailable(context)) {
                    // genderMissing is set only by the gender failure, which shows no error text
                    // and only turns the radios red. Every other failure clears valid directly. The
                    // request is sent only if valid is still true at the end.
                    boolean genderMissing = false;
                    boolean valid = true;
                    // Fields are checked in a fixed order: first name, last name, mobile,
                    // password, email, gender, birth date, state, district, city, then the
                    // mobile-verified box. The first failure sets its error and skips the rest.
                    // For example, valid names with a 9-digit mobile stop at ValidationMobile, and
                    // the password and later fields are not checked. The address field is not part
                    // of these checks.
                    if (AppUtils.isFilled(firstNameInput)) {
                        hideKeyBoard(firstNameInput);
                        firstNameLayout.setErrorEnabled(false);
                        if (AppUtils.isValidName(firstNameInput)) {
                            hideKeyBoard(firstNameInput);
                            firstNameLayout.setErrorEnabled(false);
                            if (AppUtils.isFilled(lastNameInput)) {
                                hideKeyBoard(lastNameInput);
                                lastNameLayout.setErrorEnabled(false);
                                if (AppUtils.isValidName(lastNameInput)) {
                                    hideKeyBoard(lastNameInput);
                                    lastNameLayout.setErrorEnabled(false);
                                    if (AppUtils.isFilled(mobileInput)) {
                                        hideKeyBoard(mobileInput);
                                        mobileLayout.setErrorEnabled(false);
                                        if (AppUtils.hasTenCharacters(mobileInput)) {
                                            hideKeyBoard(mobileInput);
                                            mobileLayout.setErrorEnabled(false);
                                            if (AppUtils.isFilled(passwordInput)) {
                                                // the password needs at least 6 characters
                                                boolean longEnough;
                                                // The length is taken after trimming, so "  abc12  "
                                                // counts as 5 characters and fails, even though 9
                                                // were typed. The field is made focusable and
                                                // focused so the user lands on it.
                                                if (passwordInput.getText().toString().trim().length() < 6) {
                                                    passwordInput.setFocusable(true);
                                                    passwordInput.requestFocus();
                                                    longEnough = false;
                                                } else {
                                                    longEnough = true;
                                                }
                                                if (longEnough) {
                                                    hideKeyBoard(passwordInput);
                                                    passwordLayout.setErrorEnabled(false);
                                                    if (AppUtils.isFilled(emailInput)) {
                                                        if (AppUtils.isValidEmail(emailInput)) {
                                                            hideKeyBoard(emailInput);
                                                            emailLayout.setErrorEnabled(false);
                                                            // getCheckedRadioButtonId returns -1 when neither
                                                            // radio is checked.
                                                            if (genderGroup.getCheckedRadioButtonId() != -1) {
                                                                // Resetting both radios to gray undoes the red set
                                                                // by an earlier failed attempt.
                                                                maleRadio.setTextColor(getResources().getColor(R.color.gray));
                                                                femaleRadio.setTextColor(getResources().getColor(R.color.gray));
                                                                if (AppUtils.isFilled(dobInput)) {
                                                                    hideKeyBoard(dobInput);
                                                                    dobLayout.setErrorEnabled(false);
                                                                    if (AppUtils.isFilled(stateSpinner)) {
                                                                        hideKeyBoard(stateSpinner);
                                                                        stateLayout.setErrorEnabled(false);
                                                                        if (AppUtils.isFilled(districtSpinner)) {
                                                                            hideKeyBoard(districtSpinner);
                                                                            districtLayout.setErrorEnabled(false);
                                                                            if (AppUtils.isFilled(cityInput)) {
                                                                                hideKeyBoard(cityInput);
                                                                                cityLayout.setErrorEnabled(false);
                                                                                // Every field can be filled and still be blocked
                                                                                // here, because only onVerified ticks this box.
                                                                                if (cbVerifiedMobile.isChecked()) {
                                                                                    hideKeyBoard(mobileInput);
                                                                                    valid = true;
                                                                                } else {
                                                                                    hideKeyBoard(mobileInput);
                                                                                    valid = false;
                                                                                    showToast("Please Verify Mobile No.");
                                                                                }
                                                                            } else {
                                                                                hideKeyBoard(cityInput);
                                                                                valid = false;
                                                                                cityLayout.setError(getString(R.string.ValidationCity));
                                                                            }
                                                                        } else {
                                                                            hideKeyBoard(districtSpinner);
                                                                            valid = false;
                                                                            districtLayout.setError(getString(R.string.ValidationDistrict));
                                                                        }
                                                                    } else {
                                                                        hideKeyBoard(stateSpinner);
                                                                        valid = false;
                                                                        stateLayout.setError(getString(R.string.ValidationState));
                                                                    }
                                                                } else {
                                                                    hideKeyBoard(dobInput);
                                                                    valid = false;
                                                                    dobLayout.setError(getString(R.string.ValidationDateOfBirth));
                                                                }
                                                            } else {
                                                                // Red text on both radios is the only sign of a
                                                                // missing gender; no field error or toast is shown.
                                                                maleRadio.setTextColor(getResources().getColor(R.color.red));
                                                                femaleRadio.setTextColor(getResources().getColor(R.color.red));
                                                                genderMissing = true;
                                                            }
                                                        } else {
                                                            hideKeyBoard(emailInput);
                                                            valid = false;
                                                            emailLayout.setError(getString(R.string.ValidationEmail));
                                                        }
                                                    } else {
                                                        hideKeyBoard(emailInput);
                                                        valid = false;
                                                        emailLayout.setError(getString(R.string.ValidationEmailEmpty));
                                                    }
                                                } else {
                                                    hideKeyBoard(passwordInput);
                                                    valid = false;
                                                    passwordLayout.setError(getString(R.string.ValidationPasswordLength));
                                                }
                                            } else {
                                                hideKeyBoard(passwordInput);
                                                valid = false;
                                                passwordLayout.setError(getString(R.string.ValidationEmptyPassword));
                                            }
                                        } else {
                                            hideKeyBoard(mobileInput);
                                            valid = false;
                                            mobileLayout.setError(getString(R.string.ValidationMobile));
                                        }
                                    } else {
                                        hideKeyBoard(mobileInput);
                                        valid = false;
                                        mobileLayout.setError(getString(R.string.ValidationEmptyMobile));
                                    }
                                } else {
                                    hideKeyBoard(lastNameInput);
                                    valid = false;
                                    lastNameLayout.setError(getString(R.string.ValidationValidLastName));
                                }
                            } else {
                                hideKeyBoard(lastNameInput);
                                valid = false;
                                lastNameLayout.setError(getString(R.string.ValidationLastName));
                            }
                        } else {
                            hideKeyBoard(firstNameInput);
                            valid = false;
                            firstNameLayout.setError(getString(R.string.ValidationValidFirstName));
                        }
                    } else {
                        hideKeyBoard(firstNameInput);
                        valid = false;
                        firstNameLayout.setError(getString(R.string.ValidationFirstName));
                    }

                    // This folds the gender failure into valid, so a missing gender also stops
                    // the request.
                    if (genderMissing) {
                        valid = false;
                    }

                    // Only after every check has passed is progress shown and the request sent.
                    if (valid) {
                        showProgress();
                        // check the email with the server before registering
                        Request stringRequest = new RegistrationRequest(this, Request.Method.POST, "https://payments.example//api/registration/check_email", new SignUpSubmitListener(this), new RegistrationErrorListener(this));
                        stringRequest.setRetryPolicy(new RegistrationRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(stringRequest);
                    }

                } else {
                    // Offline, the snackbar is attached to the root layout, and no field errors
                    // change.
                    showSnackbar(rootLayout, getString(R.string.no_internet));
                }
                break;
            case R.id.tvLogin:
                super.onBackPressed();
                break;
            default:
        }
    }
}
