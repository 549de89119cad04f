/*
 * Collects and submits a registration form with personal, address and identity-number fields,
 * prefilled from the server when earlier data exists. onCreate binds the views, sets a birth-date
 * default 18 years back, and queues a POST request for the registration data. Static helpers such
 * as fillForm and populateDistricts take the activity as an argument and write into its public
 * fields and views, so code holding a reference to it can fill the form. State and district
 * choices are kept as parallel name and id arrays indexed alike. Submitting runs a fixed chain of
 * field checks, marks only the first failing field, and queues a second POST when every check
 * passes.
 */
package in.ind.bharatpays.activity.utipan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.pan.listeners.ApplicationForPanResponseListener;
import app.pan.listeners.ApplicationForPanErrorListener;
import app.pan.listeners.ApplicationForPanSubmitRequest;
import app.pan.listeners.ApplicationForPanSubmitRetryPolicy;
import app.pan.listeners.ApplicationForPanDateListener;
import app.pan.listeners.ApplicationForPanDetailsResponseListener;
import app.pan.listeners.ApplicationForPanDetailsErrorListener;
import app.pan.listeners.ApplicationForPanDetailsRequest;
import app.pan.listeners.ApplicationForPanDetailsRetryPolicy;
import app.pan.listeners.ApplicationForPanStateWatcher;
import app.model.IdNamePair;
import app.model.DistrictListResponse;
import app.model.StateItem;
import app.model.RegistrationFormResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.Calendar;

public class ApplicationForPanActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Root layout, used as the anchor view for the no-internet snackbar in onClick.
     */
    public RelativeLayout panLayout;
    public TextView titleView, statusView, regChargeView, psaIdView;
    public ImageView backButton;
    public TextInputEditText nameEdit, businessNameEdit, mobileEdit, emailEdit, panEdit, dobEdit, aadharEdit, addressEdit, pincodeEdit;
    public TextInputLayout nameLayout, businessLayout, mobileLayout, emailLayout, dobLayout, stateLayout, districtLayout, pancardLayout, aadharLayout, addressLayout, pincodeLayout;
    public MaterialBetterSpinner stateSpinner, districtSpinner;
    public MaterialButton submitButton;
    /**
     * Set to the activity itself in onCreate; used for the network check, the date picker, and the
     * mobile number lookup in fillForm.
     */
    public Context context;
    public LinearLayout statusLayout;
    // Lists of states and districts received from the server
    public ArrayList<StateItem> stateList = new ArrayList<>();
    public ArrayList<IdNamePair> districtList = new ArrayList<>();
    /**
     * stateNames and stateCodes are filled from the same index of stateList, so entry i of each
     * describes the same state; the adapter shows only the names, so a position maps back to its
     * id through stateCodes.
     */
    public String[] stateNames;
    public String[] stateCodes;
    /**
     * Built the same way as the state arrays, from districtList, by fillForm and again by
     * populateDistricts whenever a new district list arrives.
     */
    public String[] districtNames;
    public String[] districtCodes;
    /**
     * After onCreate this holds the date 18 years before today, because the year is subtracted in
     * place once the current date has been read.
     */
    public Calendar calendar;
    /**
     * The current fields hold today's date and the dob fields hold the picker's starting date.
     * Months are zero-based, as Calendar.MONTH returns them, and DatePickerDialog expects the same
     * form, so no adjustment is needed.
     */
    public int currentYear, currentMonth, currentDay, dobYear, dobMonth, dobDay;

    /**
     * Binds every view, wires the touch and click handlers, computes the date fields, then starts
     * loading the registration data. The request runs asynchronously, so the form is shown empty
     * until a response is handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_pan);
        context = ApplicationForPanActivity.this;
        panLayout = findViewById(R.id.pan_layout);
        titleView = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        statusLayout = findViewById(R.id.lay_status);
        statusView = findViewById(R.id.tv_status);
        regChargeView = findViewById(R.id.tvRegCharge);
        psaIdView = findViewById(R.id.tv_psa_id);
        nameEdit = findViewById(R.id.et_name);
        businessNameEdit = findViewById(R.id.et_bussiness_name);
        mobileEdit = findViewById(R.id.et_mobile);
        emailEdit = findViewById(R.id.et_email);
        panEdit = findViewById(R.id.et_pancard);
        dobEdit = findViewById(R.id.et_dob);
        aadharEdit = findViewById(R.id.et_aadhar);
        addressEdit = findViewById(R.id.et_address);
        pincodeEdit = findViewById(R.id.et_pincode);
        nameLayout = findViewById(R.id.name_text_input);
        businessLayout = findViewById(R.id.bussiness_text_input);
        mobileLayout = findViewById(R.id.mobile_text_input);
        emailLayout = findViewById(R.id.email_text_input);
        dobLayout = findViewById(R.id.dob_text_input);
        stateLayout = findViewById(R.id.state_text_input);
        districtLayout = findViewById(R.id.district_text_input);
        pancardLayout = findViewById(R.id.pancard_text_input);
        aadharLayout = findViewById(R.id.aadhar_text_input);
        addressLayout = findViewById(R.id.address_text_input);
        pincodeLayout = findViewById(R.id.pincode_text_input);
        stateSpinner = findViewById(R.id.state_spinner);
        districtSpinner = findViewById(R.id.district_spinner);
        submitButton = findViewById(R.id.btn_submit);

        // The birth-date field uses a touch listener rather than a click listener so onTouch can
        // check the tap position against its right-hand icon.
        dobEdit.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        ///Setting Up toolbar

        titleView.setText(getString(R.string.app_for_pan));

        /////////////////// set up for date picker//////////////////////////

        calendar = Calendar.getInstance();
        // These must be read before the add call below, which changes calendar in place.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Date 18 years back, used as the initial date of the DOB picker
        calendar.add(Calendar.YEAR, -18);

        // Example: on 10 March of year Y the picker starts on 10 March of year Y-18. Calendar.add
        // keeps the day valid, so 29 February becomes 28 February when the target year is not a
        // leap year.
        dobYear = calendar.get(Calendar.YEAR);
        dobMonth = calendar.get(Calendar.MONTH);
        dobDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The progress indicator stays up until hideProgress runs; in this class that happens only
        // through the static progress helpers at the end.
        showProgress();
        // The request gets this activity, and so do its response and error listeners, so each has
        // the activity available for later updates.
        ApplicationForPanDetailsRequest detailsRequest = new ApplicationForPanDetailsRequest(
                this, Request.Method.POST, "https://portal.example//api/psa/get_psa_registration_data",
                new ApplicationForPanDetailsResponseListener(this), new ApplicationForPanDetailsErrorListener(this));
        // set retry policy
        detailsRequest.setRetryPolicy(new ApplicationForPanDetailsRetryPolicy(this));
        // Queued on the application-wide Volley queue; add returns at once and the result is
        // delivered later.
        MyApplication.getInstance().requestQueue.add(detailsRequest);

    }

    /**
     * Opens the date picker only when a finger is lifted over the right-hand compound drawable of
     * the birth-date field. Returning false leaves the event unconsumed, so the field still gets
     * its normal touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_dob:
                // Index 2 of getCompoundDrawables is the right drawable; the array is ordered
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts when its x position lies within one drawable width of the
                    // field's right edge. For example, with the right edge at 1000 px and a 48 px
                    // icon, taps at x 952 or more open the picker.
                    if (event.getRawX() >= (dobEdit.getRight() - dobEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // A new dialog is made on each qualifying tap and opens on the dob fields;
                        // ApplicationForPanDateListener is handed the birth-date field along with
                        // this activity.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new ApplicationForPanDateListener(this, dobEdit),
                                dobYear, dobMonth, dobDay);
                        // Caps the selectable date at the current moment so no future birth date
                        // can be picked; from the start date 18 years back, the user can still
                        // move forward as far as today.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                        if (!datePickerDialog.isShowing()) {
                            datePickerDialog.show();
                        }

                    }
                }
                break;
        }
        return false;
    }

    /**
     * Handles the toolbar back button and the submit button by view id; any other id reaches the
     * empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Calls the superclass version directly, which skips this class's onBackPressed
                // and so the exit dialog; only the system back action shows that dialog.
                super.onBackPressed();
                break;
            case R.id.btn_submit:
                // Validation and the request run only with a network connection; otherwise a
                // snackbar is shown on panLayout and no field is checked.
                if (isNetworkAvailable(context)) {
                    // valid becomes true only in the innermost branch after every check passes;
                    // tempLayout and message record the first failing field and its error text,
                    // and every failing branch sets both.
                    boolean valid = false;
                    TextInputLayout tempLayout = null;
                    int message = 0;

                    // Fields are checked in a fixed order: business name, name filled then name
                    // format, state, district, address, pincode filled then valid, mobile filled
                    // then length, email, date of birth, PAN filled, length and format, then
                    // Aadhar filled and format. The first failure stops the chain, and each field
                    // that passed has its error cleared with setErrorEnabled(false).
                    if (!AppUtils.isFilled(businessNameEdit)) {
                        hideKeyBoard(businessNameEdit);
                        tempLayout = businessLayout;
                        message = R.string.ValidationShopName;

                    } else {
                        hideKeyBoard(businessNameEdit);
                        businessLayout.setErrorEnabled(false);

                        if (!AppUtils.isFilled(nameEdit)) {
                            hideKeyBoard(nameEdit);
                            tempLayout = nameLayout;
                            message = R.string.ValidationNameAsAadhar;

                        } else {
                            hideKeyBoard(nameEdit);
                            nameLayout.setErrorEnabled(false);

                            if (!AppUtils.isValidName(nameEdit)) {
                                hideKeyBoard(nameEdit);
                                tempLayout = nameLayout;
                                message = R.string.ValidationValidNameAsAadhar;

                            } else {
                                hideKeyBoard(nameEdit);
                                nameLayout.setErrorEnabled(false);

                                if (!AppUtils.isFilled(stateSpinner)) {
                                    hideKeyBoard(stateSpinner);
                                    tempLayout = stateLayout;
                                    message = R.string.ValidationState;
                                } else {
                                    hideKeyBoard(stateSpinner);
                                    stateLayout.setErrorEnabled(false);
                                    if (!AppUtils.isFilled(districtSpinner)) {
                                        hideKeyBoard(districtSpinner);
                                        tempLayout = districtLayout;
                                        message = R.string.ValidationDistrict;
                                    } else {
                                        hideKeyBoard(districtSpinner);
                                        districtLayout.setErrorEnabled(false);

                                        if (!AppUtils.isFilled(addressEdit)) {
                                            hideKeyBoard(addressEdit);
                                            tempLayout = addressLayout;
                                            message = R.string.ValidationAddress;
                                        }
                                        else {
                                            hideKeyBoard(addressEdit);
                                            addressLayout.setErrorEnabled(false);

                                            if (!AppUtils.isFilled(pincodeEdit)) {
                                                hideKeyBoard(pincodeEdit);
                                                tempLayout = pincodeLayout;
                                                message = R.string.ValidationEmptyPinCodeNumber;
                                            }
                                            else if (!AppUtils.isValidPinCode(pincodeEdit)) {
                                                hideKeyBoard(pincodeEdit);
                                                tempLayout = pincodeLayout;
                                                message = R.string.ValidationPinCodeNumber;
                                            }
                                            else {
                                                hideKeyBoard(pincodeEdit);
                                                pincodeLayout.setErrorEnabled(false);

                                                if (!AppUtils.isFilled(mobileEdit)) {
                                                    hideKeyBoard(mobileEdit);
                                                    tempLayout = mobileLayout;
                                                    message = R.string.ValidationEmptyMobile;

                                                } else {
                                                    hideKeyBoard(mobileEdit);
                                                    mobileLayout.setErrorEnabled(false);

                                                    // The mobile number must first be non-empty and then
                                                    // pass hasTenCharacters; the two failures show
                                                    // different messages, ValidationEmptyMobile and
                                                    // ValidationMobile.
                                                    if (!AppUtils.hasTenCharacters(mobileEdit)) {
                                                        hideKeyBoard(mobileEdit);
                                                        tempLayout = mobileLayout;
                                                        message = R.string.ValidationMobile;
                                                    } else {

                                                        hideKeyBoard(mobileEdit);
                                                        mobileLayout.setErrorEnabled(false);

                                                        // Email is required here: an empty field goes to the
                                                        // else branch below with ValidationEmailEmpty, and a
                                                        // filled one must also pass isValidEmail before the
                                                        // remaining checks run.
                                                        if (AppUtils.isFilled(emailEdit)) {

                                                            if (!AppUtils.isValidEmail(emailEdit)) {
                                                                hideKeyBoard(emailEdit);
                                                                message = R.string.ValidationEmail;
                                                                tempLayout = emailLayout;

                                                            } else {
                                                                hideKeyBoard(emailEdit);
                                                                emailLayout.setErrorEnabled(false);

                                                                if (!AppUtils.isFilled(dobEdit)) {

                                                                    hideKeyBoard(dobEdit);
                                                                    message = R.string.ValidationDateOfBirth;
                                                                    tempLayout = dobLayout;
                                                                } else {
                                                                    hideKeyBoard(dobEdit);
                                                                    dobLayout.setErrorEnabled(false);

                                                                    if (!AppUtils.isFilled(panEdit)) {
                                                                        hideKeyBoard(panEdit);
                                                                        tempLayout = pancardLayout;
                                                                        message = R.string.ValidationEmptyPANCardNumber;
                                                                    } else {
                                                                        hideKeyBoard(panEdit);
                                                                        pancardLayout.setErrorEnabled(false);

                                                                        // The PAN length check and the format check share
                                                                        // ValidationPanCardNumber, so a wrong length and a
                                                                        // wrong pattern show the same error.
                                                                        if (!AppUtils.hasTenCharacters(panEdit)) {
                                                                            hideKeyBoard(panEdit);
                                                                            tempLayout = pancardLayout;
                                                                            message = R.string.ValidationPanCardNumber;
                                                                        } else {
                                                                            hideKeyBoard(panEdit);
                                                                            pancardLayout.setErrorEnabled(false);

                                                                            if (!AppUtils.isValidPan(panEdit)) {
                                                                                hideKeyBoard(panEdit);
                                                                                tempLayout = pancardLayout;
                                                                                message = R.string.ValidationPanCardNumber;
                                                                            } else {
                                                                                hideKeyBoard(panEdit);
                                                                                pancardLayout.setErrorEnabled(false);

                                                                                if (!AppUtils.isFilled(aadharEdit)) {
                                                                                    hideKeyBoard(aadharEdit);
                                                                                    tempLayout = aadharLayout;
                                                                                    message = R.string.ValidationEmptyAadharNumber;
                                                                                } else {
                                                                                    hideKeyBoard(aadharEdit);
                                                                                    aadharLayout.setErrorEnabled(false);

                                                                                    if (!AppUtils.isValidAadhar(aadharEdit)) {
                                                                                        hideKeyBoard(aadharEdit);
                                                                                        tempLayout = aadharLayout;
                                                                                        message = R.string.ValidationAadharNumber;
                                                                                    } else {
                                                                                        hideKeyBoard(aadharEdit);
                                                                                        aadharLayout.setErrorEnabled(false);
                                                                                        // This is the only place valid is set to true,
                                                                                        // reached after the Aadhar format check passes.
                                                                                        valid = true;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        } else {
                                                            // An empty email fails the chain here, so the date,
                                                            // PAN and Aadhar checks are not reached.
                                                            hideKeyBoard(emailEdit);
                                                            message = R.string.ValidationEmailEmpty;
                                                            tempLayout = emailLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the first failing field's layout gets an error; tempLayout cannot be
                    // null here, because each branch that leaves valid false assigns it.
                    if (!valid)
                        tempLayout.setError(getString(message));


                    if (valid) {

                        // Shows progress before the save request is queued; the submit request
                        // receives this activity, as the details request did, and its retry policy
                        // is set before queuing.
                        showProgress();
                        ApplicationForPanSubmitRequest submitRequest = new ApplicationForPanSubmitRequest(
                                this,
                                Request.Method.POST, "https://portal.example//api/psa/save_registration_details",
                                new ApplicationForPanResponseListener(this),
                                new ApplicationForPanErrorListener(this));

                        // set retry policy
                        submitRequest.setRetryPolicy(new ApplicationForPanSubmitRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(submitRequest);
                    }
                } else {
                    // Without a connection only the snackbar appears, and earlier field errors
                    // stay as they were.
                    showSnackbar(panLayout, getString(R.string.no_internet));
                }
                break;
                // Other ids need no action.
                default:
        }
    }

    //===================================================================================
    //===================================================================================
    // Show the exit dialog when back is pressed
    //===================================================================================
    //===================================================================================
    @Override
    public void onBackPressed() {
        // Uses the context field set in onCreate; the toolbar back button in onClick bypasses this
        // method.
        this.showExitDialog(context);
    }

    //===================================================================================
    //===================================================================================
    // Setup page when response is received in onResponse
    //===================================================================================
    //===================================================================================
    public static void fillForm(ApplicationForPanActivity act, String userState, RegistrationFormResponse registrationFormResponse) {
        // set up registration value
        act.regChargeView.setText("*Registration Charge Rs." + registrationFormResponse.registrationCharge);

        // Set up mobile number
        act.mobileEdit.setText(AppUtils.getMobile(act.context));

        // set up state spinner
        act.stateList = (ArrayList<StateItem>) registrationFormResponse.state;
        // Both casts succeed only when the response holds ArrayList instances at run time. The
        // district list is stored even when userState is "0", but it becomes spinner entries only
        // in the branch below.
        act.districtList = (ArrayList<IdNamePair>) registrationFormResponse.district;

        // size sets both array lengths, and the loop writes name and id at the same index. An
        // empty state list gives empty arrays and a dropdown with no entries.
        int size = act.stateList.size();

        act.stateNames = new String[size];
        act.stateCodes = new String[size];

        for (int i = 0; i < act.stateList.size(); i++) {
            String stateName = act.stateList.get(i).name;
            String stateCode = act.stateList.get(i).id;
            act.stateNames[i] = stateName;
            act.stateCodes[i] = stateCode;
        }

        // The adapter shows only names; the ids stay in stateCodes for the saved-id lookup below.
        final ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(act,
                android.R.layout.simple_spinner_dropdown_item, act.stateNames);
        act.stateSpinner.setAdapter(stateAdapter);

        // set up district spinner form state response
        if (!userState.equals("0")) {
            // When userState is anything but "0", the charge line is hidden and the saved
            // registration is loaded into the form. With "0", only the state list and the charge
            // are shown, and the rest of this block, including status handling, is skipped.
            // userState must not be null, since equals is called on it.
            act.regChargeView.setVisibility(View.GONE);

            // The same parallel-array build as for states, here from the district list carried in
            // the form response.
            int districtSize = act.districtList.size();

            act.districtNames = new String[districtSize];
            act.districtCodes = new String[districtSize];

            for (int i = 0; i < act.districtList.size(); i++) {
                String districtName = act.districtList.get(i).name;
                String districtCode = act.districtList.get(i).id;
                act.districtNames[i] = districtName;
                act.districtCodes[i] = districtCode;
            }

            final ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(act,
                    android.R.layout.simple_spinner_dropdown_item, act.districtNames);
            act.districtSpinner.setAdapter(districtAdapter);

        /*
         * ===============================
         * ===============================
         *
         *  Set up state from response
         *
         * ===============================
         * ===============================
         * */

            String savedStateId = registrationFormResponse.data.state;
            // Looks up the saved state id in stateCodes and shows the matching name. The
            // comparison is case-sensitive, and the loop does not stop at a match, so with
            // duplicate ids the last match wins; with no match the spinner text is left unchanged.
            // data.state must be non-null.
            for (int i = 0; i < act.stateCodes.length; i++) {
                if (savedStateId.equals(act.stateCodes[i])) {
                    act.stateSpinner.setText(act.stateNames[i]);
                }
            }

        /*
         * ===============================
         * ===============================
         *
         *  Set up district form response
         *
         * ===============================
         * ===============================
         * */

            String savedDistrictId = registrationFormResponse.data.district;
            // The same lookup for the district, but the ids are compared with equalsIgnoreCase, so
            // a saved "ab" matches a code "AB".
            for (int i = 0; i < act.districtCodes.length; i++) {
                if (savedDistrictId.equalsIgnoreCase(act.districtCodes[i])) {
                    act.districtSpinner.setText(act.districtNames[i]);
                }
            }

        /*
         * ===============================
         * ===============================
         *
         *  Set up data from response
         *
         * ===============================
         * ===============================
         * */
            act.nameEdit.setText(registrationFormResponse.data.name);
            act.businessNameEdit.setText(registrationFormResponse.data.businessName);
            // Overwrites the number set from AppUtils.getMobile above, so the saved mobile number
            // wins whenever a saved registration is loaded.
            act.mobileEdit.setText(registrationFormResponse.data.mobile);
            act.emailEdit.setText(registrationFormResponse.data.email);
            act.dobEdit.setText(registrationFormResponse.data.dob);
            act.addressEdit.setText(registrationFormResponse.data.address);
            act.pincodeEdit.setText(registrationFormResponse.data.pincode);
            act.panEdit.setText(registrationFormResponse.data.pan);
            act.aadharEdit.setText(registrationFormResponse.data.aadhar);

            // Status decides which controls show. Null hides the status row. Empty or rejected
            // shows the submit button, and rejected also shows the status in red. Pending or
            // approved hides submit and shows the status, yellow for pending, and green plus the
            // id line for approved. Any other value leaves visibility unchanged.
            String status = registrationFormResponse.data.status;
            if (status != null) {
                if (status.equals("") || status.equalsIgnoreCase("rejected")) {
                    act.submitButton.setVisibility(View.VISIBLE);
                    act.statusLayout.setVisibility(View.GONE);
                    if (status.equalsIgnoreCase("rejected")) {
                        act.statusLayout.setVisibility(View.VISIBLE);
                        act.statusView.setText(registrationFormResponse.data.status);
                        // Context.getColor(int) exists only from API 23, so on older devices the
                        // status text keeps its default color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            act.statusView.setTextColor(act.getColor(R.color.red));
                        }
                    }
                } else if (status.equalsIgnoreCase("pending") || status.equalsIgnoreCase("APPROVED")) {
                    act.submitButton.setVisibility(View.GONE);
                    act.statusLayout.setVisibility(View.VISIBLE);
                    // For an approved status the id line is also inside this API 23 check, so
                    // below API 23 an approved form shows the status text but not the id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (status.equalsIgnoreCase("pending")) {
                            act.statusView.setTextColor(act.getColor(R.color.yellow));
                        } else {
                            // Example: a psaId of 123 produces the text "PSA id: 123".
                            act.psaIdView.setText(new StringBuilder("PSA id: ")
                                    .append(registrationFormResponse.data.psaId).toString());
                            act.psaIdView.setVisibility(View.VISIBLE);
                            act.statusView.setTextColor(act.getColor(R.color.green));
                        }
                    }
                    // Runs for both pending and approved on every API level, after the color
                    // branch.
                    act.statusView.setText(status);
                }
            } else {
                // A null status hides the status row and leaves the submit button as the layout
                // defines it.
                act.statusLayout.setVisibility(View.GONE);
            }
        }
        // Attached last, after the saved state name has been set above, so that setText call does
        // not reach the watcher and only later text changes in the state spinner do. It is
        // attached in both userState cases.
        act.stateSpinner.addTextChangedListener(new ApplicationForPanStateWatcher(act));
    }

    /**
     * Replaces the district list and its parallel name and id arrays with a newly received list,
     * installs a fresh adapter, and clears the district text so a name from the previously chosen
     * state is not left showing. It updates views, so it must run on the main thread.
     */
    public static void populateDistricts(ApplicationForPanActivity act, DistrictListResponse response) {
        // The cast requires response.data to be an ArrayList at run time; an empty list gives
        // empty arrays and an empty dropdown.
        act.districtList = (ArrayList<IdNamePair>) response.data;
        act.districtNames = new String[act.districtList.size()];
        act.districtCodes = new String[act.districtList.size()];
        int i;
        for (i = 0; i < act.districtList.size(); i++) {
            String districtName = act.districtList.get(i).name;
            String districtCode = act.districtList.get(i).id;
            act.districtNames[i] = districtName;
            act.districtCodes[i] = districtCode;
        }

        final ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(act,
                android.R.layout.simple_spinner_dropdown_item, act.districtNames);
        act.districtSpinner.setAdapter(districtAdapter);
        // The text is cleared after the adapter is replaced, so the district field is empty each
        // time a new list is installed.
        act.districtSpinner.setText("");
    }

    /**
     * Shows a non-cancelable success dialog: back presses and outside taps do not close it, and
     * its OK button dismisses it and then finishes this activity. Any exception while building or
     * showing the dialog is printed and otherwise ignored.
     */
    public void showSuccessDialog(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // Set the alert dialog title
            builder.setTitle("Success");
            builder.setCancelable(false);

            // Display a message on alert dialog
            builder.setMessage("Your PAN Application submited successfully.");

            // Set a positive button and its click listener on alert dialog
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // finish is called on the enclosing activity, not on the context argument, so
                    // the activity closes whichever context was passed in.
                    finish();
                }
            });

            // Display the alert dialog on app interface
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * dismissProgress, closeProgress, stopProgress and endProgress behave identically: each
     * forwards to the inherited hideProgress on the given activity.
     */
    public static void dismissProgress(ApplicationForPanActivity act) {
        act.hideProgress();
    }

    /**
     * Same behavior as dismissProgress.
     */
    public static void closeProgress(ApplicationForPanActivity act) {
        act.hideProgress();
    }

    /**
     * displayMessage, reportMessage and alertMessage are likewise identical, each passing the text
     * to the inherited showMessage.
     */
    public static void displayMessage(ApplicationForPanActivity act, String message) {
        act.showMessage(message);
    }

    /**
     * Same behavior as dismissProgress.
     */
    public static void stopProgress(ApplicationForPanActivity act) {
        act.hideProgress();
    }

    /**
     * Same behavior as displayMessage.
     */
    public static void reportMessage(ApplicationForPanActivity act, String message) {
        act.showMessage(message);
    }

    /**
     * Same behavior as dismissProgress.
     */
    public static void endProgress(ApplicationForPanActivity act) {
        act.hideProgress();
    }

    /**
     * Same behavior as displayMessage.
     */
    public static void alertMessage(ApplicationForPanActivity act, String message) {
        act.showMessage(message);
    }
}
