/*
 * Runs a KYC form screen. On creation it posts a details request; fillProfile then fills the state
 * and district dropdowns, the text fields, gender, document images and a status banner from the
 * reply, and fillDistricts swaps in a new district list. Tapping the photo or a document card
 * stores a slot number in pickTarget and opens a crop screen, and onActivityResult reads that
 * number to decide where the cropped image goes. Submit checks the inputs in a fixed order, stops
 * at the first failure, and posts a save request only when every check passes. The static helpers
 * reach the screen through its public fields.
 */
package in.ind.bharatpays.activity.kyc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.bumptech.glide.RequestBuilder;
import com.theartofdev.edmodo.cropper.CropImage;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.kyc.KycAadharBackImageTarget;
import app.kyc.KycAadharFrontImageTarget;
import app.kyc.KycDateSetListener;
import app.kyc.KycDetailsErrorListener;
import app.kyc.KycGenderChangeListener;
import app.kyc.KycPanImageTarget;
import app.kyc.KycPhotoImageTarget;
import app.kyc.KycRetryPolicy;
import app.kyc.KycSaveErrorListener;
import app.kyc.KycSaveListener;
import app.kyc.KycSaveRequest;
import app.kyc.KycDetailsListener;
import app.kyc.KycStateTextWatcher;
import app.kyc.KycDetailsRequest;
import app.kyc.KycSubmitRetryPolicy;
import app.model.DistrictListResponse;
import app.model.IdNamePair;
import app.model.KycDetails;
import app.model.KycResponse;
import app.model.StateItem;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own touch listener for the birth-date field and its own click listener for
 * the back button, the four image cards and submit. Both handlers pick their action by view id.
 */
public class KycActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener{

    /**
     * Set to this activity in onCreate. The static helpers use it as the Glide context, and the
     * touch handler uses it as the date picker's context.
     */
    public Context context;

    public RelativeLayout rootLayout;
    public TextView titleView;
    public ImageView backButton;
    public LinearLayout statusLayout,formLayout;
    public TextView statusText;
    public CircleImageView profileImage;
    public CardView photoCard;
    public ImageView frontSideImage,backSideImage,panCardImage;
    public LinearLayout frontInnerLayout,backInnerLayout,panInnerLayout;
    public TextView panTapText,frontTapText,backTapText;
    public TextInputEditText nameInput,businessNameInput,mobileInput,emailInput,dobInput,
            panInput,aadharInput,cityInput,addressInput,pinCodeInput,gstInput;
    public TextInputLayout nameLayout,businessLayout,emailLayout,dobLayout,stateLayout,districtLayout,
            panLayout,aadharLayout,cityLayout,addressLayout,pinCodeLayout,gstLayout;
    public RadioGroup genderGroup;
    public RadioButton maleButton,femaleButton;
    public MaterialBetterSpinner stateSpinner,districtSpinner;
    /**
     * Parallel arrays rebuilt by fillProfile: stateNames[i] is shown in the dropdown and
     * stateIds[i] is the id of that same state, so one index links a shown name to its id.
     */
    public String[] stateNames, stateIds;
    /**
     * Same index pairing for districts. fillProfile and fillDistricts always rebuild both arrays
     * together from one list, so their lengths stay equal.
     */
    public String[] districtNames, districtIds;
    public MaterialButton submitButton;

    public int currentYear, currentMonth, currentDay;
    /**
     * Date the birth-date picker opens on, set once in onCreate to 18 years before today. The
     * month is 0-based, as Calendar returns it.
     */
    public int dobYear, dobMonth, dobDay;
    public Calendar calendar;

    /**
     * The server reply replaces this list as a whole; nothing is appended.
     */
    public ArrayList<StateItem> stateList = new ArrayList<>();
    public ArrayList<IdNamePair> districtList = new ArrayList<>();
    /**
     * Starts empty and is overwritten with the server's gender text in fillProfile.
     */
    public String gender = "";
    /**
     * Slot for the next crop result: 1 profile photo, 2 front side image, 3 back side image, 4 PAN
     * card image. It stays 0 until a card is tapped.
     */
    public int pickTarget = 0;

    /**
     * Binds every view, wires the listeners, computes the default birth date, then starts the
     * details request. The form keeps its XML state until fillProfile is called with a reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        context = this;

        rootLayout = findViewById(R.id.kyc_layout);
        titleView = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        statusLayout = findViewById(R.id.lay_status);
        formLayout = findViewById(R.id.lay_kyc_form);
        statusText = findViewById(R.id.tv_status);
        profileImage = findViewById(R.id.profileImage);
        photoCard = findViewById(R.id.imagPhotoClick);
        frontSideImage = findViewById(R.id.layFrontSide);
        backSideImage = findViewById(R.id.layBackSide);
        panCardImage = findViewById(R.id.layPanCard);
        frontInnerLayout = findViewById(R.id.innerFrontLay);
        backInnerLayout = findViewById(R.id.innerBackLay);
        panInnerLayout = findViewById(R.id.innerPancardLay);
        panTapText = findViewById(R.id.txtpantap);
        frontTapText = findViewById(R.id.txtfronttap);
        backTapText = findViewById(R.id.txtbacktap);
        nameInput = findViewById(R.id.et_name);
        businessNameInput = findViewById(R.id.et_bussiness_name);
        mobileInput = findViewById(R.id.et_mobile);
        emailInput = findViewById(R.id.et_email);
        panInput = findViewById(R.id.et_pancard);
        dobInput = findViewById(R.id.et_dob);
        aadharInput = findViewById(R.id.et_aadhar);
        cityInput = findViewById(R.id.et_city);
        addressInput = findViewById(R.id.et_address);
        pinCodeInput = findViewById(R.id.et_pincode);
        gstInput = findViewById(R.id.et_gst);
        nameLayout = findViewById(R.id.name_text_input);
        businessLayout = findViewById(R.id.bussiness_text_input);
        emailLayout = findViewById(R.id.email_text_input);
        dobLayout = findViewById(R.id.dob_text_input);
        stateLayout = findViewById(R.id.state_text_input);
        districtLayout = findViewById(R.id.district_text_input);
        panLayout = findViewById(R.id.pancard_text_input);
        aadharLayout = findViewById(R.id.aadhar_text_input);
        cityLayout = findViewById(R.id.city_text_input);
        addressLayout = findViewById(R.id.address_text_input);
        pinCodeLayout = findViewById(R.id.pincode_text_input);
        gstLayout = findViewById(R.id.gst_text_input);
        genderGroup = findViewById(R.id.radioGroupGender);
        maleButton = findViewById(R.id.radioButtonMale);
        femaleButton = findViewById(R.id.radioButtonFemale);
        stateSpinner = findViewById(R.id.state_spinner);
        districtSpinner = findViewById(R.id.district_spinner);
        submitButton = findViewById(R.id.btn_submit);

        // Only the birth-date field uses touch. The picker opens on a tap over the field's
        // right-hand icon, and a click on the whole field would not say where the finger was.
        dobInput.setOnTouchListener(this);

        backButton.setOnClickListener(this);
        photoCard.setOnClickListener(this);
        panCardImage.setOnClickListener(this);
        frontSideImage.setOnClickListener(this);
        backSideImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        titleView.setText("KYC");

        // Reading the fields before add() keeps today's values in currentYear, currentMonth and
        // currentDay.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Stepping back 18 years gives the picker's opening date: if today is day D of month M in
        // year Y, it opens on D, M, Y-18. On a leap day, Calendar pins the day to the 28th when
        // year Y-18 has no 29 February.
        calendar.add(Calendar.YEAR, -18);
        dobYear = calendar.get(Calendar.YEAR);
        dobMonth = calendar.get(Calendar.MONTH);
        dobDay = calendar.get(Calendar.DAY_OF_MONTH);



        // The matching dismissProgress calls are in the static dismissProgressOn methods below.
        showProgress();
        // The success and error listeners are both built around this activity. The retry policy is
        // attached before the request enters the shared queue, so it already applies to the first
        // attempt.
        KycDetailsRequest detailsRequest = new KycDetailsRequest(KycActivity.this, Request.Method.POST, "https://service.example//api/kyc/get_kyc_details",
                new KycDetailsListener(KycActivity.this), new KycDetailsErrorListener(KycActivity.this));

        detailsRequest.setRetryPolicy(new KycRetryPolicy(KycActivity.this));
        MyApplication.getInstance().requestQueue.add(detailsRequest);

    }

    /**
     * Replaces the district dropdown contents with the list in the reply and rebuilds the name and
     * id arrays at matching indexes. For example, a reply of [{id 7, name A}, {id 9, name B}]
     * gives names {A, B} and ids {7, 9}. An empty list gives empty arrays and an empty dropdown.
     * The text is cleared last, so the previously shown district name does not stay on screen
     * against a list that may not contain it.
     */
    public static void fillDistricts(KycActivity activity, DistrictListResponse response) {
        activity.districtList = (ArrayList<IdNamePair>) response.data;
        activity.districtNames = new String[activity.districtList.size()];
        activity.districtIds = new String[activity.districtList.size()];

        for (int i=0; i<activity.districtList.size(); i++){
            String name = activity.districtList.get(i).name;
            String id = activity.districtList.get(i).id;

            activity.districtNames[i] = name;
            activity.districtIds[i] = id;
        }

        // The adapter wraps the names array, so an entry's dropdown position equals its index in
        // districtIds.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, activity.districtNames);

        activity.districtSpinner.setAdapter(adapter);
        activity.districtSpinner.setText("");
    }

    /**
     * Fills the whole form from a details reply. Both adapters are set before the saved state and
     * district are matched against them. The state text watcher and the gender listener are
     * attached only after the saved values are written, so those programmatic writes never reach
     * them.
     */
    public static void fillProfile(KycActivity activity, KycResponse response) {

        activity.stateList = (ArrayList<StateItem>) response.data.states;
        activity.stateNames = new String[activity.stateList.size()];
        activity.stateIds = new String[activity.stateList.size()];

        for (int i=0; i<activity.stateList.size(); i++){
            String name = activity.stateList.get(i).name;
            String id = activity.stateList.get(i).id;

            activity.stateNames[i] = name;
            activity.stateIds[i] = id;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, activity.stateNames);

        activity.stateSpinner.setAdapter(adapter);

        // Districts arrive in the same reply, so the saved district can be shown without waiting
        // for a separate district load.
        activity.districtList = (ArrayList<IdNamePair>) response.data.districts;
        activity.districtNames = new String[activity.districtList.size()];
        activity.districtIds = new String[activity.districtList.size()];

        for (int i=0; i<activity.districtList.size(); i++){
            String name = activity.districtList.get(i).name;
            String id = activity.districtList.get(i).id;

            activity.districtNames[i] = name;
            activity.districtIds[i] = id;
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, activity.districtNames);

        activity.districtSpinner.setAdapter(adapter1);

        // Finds the saved state by exact id and shows its name. The loop does not stop at a hit,
        // so with duplicate ids the last match wins; with no match, the state text stays as it
        // was.
        String stateId = response.data.details.stateId;

        for (int i=0; i<activity.stateIds.length; i++){
            if (stateId.equals(activity.stateIds[i])){
                activity.stateSpinner.setText(activity.stateNames[i]);
            }
        }

        // District ids are compared ignoring case, unlike state ids. A saved district missing from
        // the list leaves the district text unchanged.
        String districtId = response.data.details.districtId;

        for (int j=0; j<activity.districtIds.length; j++){
            if (districtId.equalsIgnoreCase(activity.districtIds[j])){
                activity.districtSpinner.setText(activity.districtNames[j]);
            }
        }

        activity.stateSpinner.addTextChangedListener(new KycStateTextWatcher(activity));

        KycDetails details = response.data.details;

        // Set Name
        activity.nameInput.setText(details.name);
        activity.businessNameInput.setText(details.businessName);
        activity.mobileInput.setText(details.mobile);
        activity.emailInput.setText(details.email);

        // Set Gender
        activity.gender = details.gender;

        // Only the exact, case-sensitive values Male and Female check a button. Any other value
        // leaves both unchecked, and the submit check then turns both labels red.
        if (activity.gender.equals("Male")){
            activity.maleButton.setChecked(true);
        }

        if (activity.gender.equals("Female")){
            activity.femaleButton.setChecked(true);
        }

        activity.dobInput.setText(details.dob);

        activity.cityInput.setText(details.city);
        activity.addressInput.setText(details.address);
        activity.pinCodeInput.setText(details.pinCode);

        activity.gstInput.setText(details.gst);

        activity.panInput.setText(details.pan);
        activity.aadharInput.setText(details.aadhar);

        // Each image URL is used only when it is non-null and non-empty; otherwise its view keeps
        // what the layout gave it.
        String profileUrl = details.profileUrl;
        String panCardUrl = details.panUrl;
        String aadharFront = details.frontUrl;
        String aadharBack = details.backUrl;


        // Glide decodes the URL into a Bitmap and delivers it to a custom target built around this
        // activity. The placeholder is passed to that target while the load runs.
        if (profileUrl != null && !profileUrl.equals("")){

            RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity.context).asBitmap();
            imageRequest.load(profileUrl);
            imageRequest.placeholder(R.drawable.ic_no_user).into(new KycPhotoImageTarget(activity));
        }

        if (panCardUrl != null && !panCardUrl.equals("")){

            RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity.context).asBitmap();
            imageRequest.load(panCardUrl);
            imageRequest.placeholder(R.drawable.image_placeholder).into(new KycPanImageTarget(activity));

            // The tap-prompt overlay is hidden as soon as the load is started, before the bitmap
            // arrives, so the document image area shows instead of the prompt.
            activity.panInnerLayout.setVisibility(View.GONE);
        }

        if (aadharFront != null && !aadharFront.equals("")){

            RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity.context).asBitmap();
            imageRequest.load(aadharFront);
            imageRequest.placeholder(R.drawable.image_placeholder).into(new KycAadharFrontImageTarget(activity));

            activity.frontInnerLayout.setVisibility(View.GONE);
        }

        if (aadharBack != null && !aadharBack.equals("")){

            RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(activity.context).asBitmap();
            imageRequest.load(aadharBack);
            imageRequest.placeholder(R.drawable.image_placeholder).into(new KycAadharBackImageTarget(activity));

            activity.backInnerLayout.setVisibility(View.GONE);
        }

        activity.genderGroup.setOnCheckedChangeListener(new KycGenderChangeListener(activity));

        // The status decides whether the form can be resubmitted. Null hides the banner. Empty or
        // rejected (any case) shows submit, and rejected also shows the banner in red. Pending or
        // approved hides submit and shows the banner in yellow or green. Any other text leaves
        // both visibilities as the layout set them.
        String status = details.status;

        if (status != null){
            if (status.equals("") || status.equalsIgnoreCase("rejected")){

                activity.submitButton.setVisibility(View.VISIBLE);
                activity.statusLayout.setVisibility(View.GONE);

                if (status.equalsIgnoreCase("rejected")){

                    activity.statusLayout.setVisibility(View.VISIBLE);
                    activity.statusText.setText(details.status);

                    // Context.getColor(int) exists only from API 23, so on older devices the
                    // banner keeps its default text color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                        activity.statusText.setTextColor(activity.getColor(R.color.red));
                    }
                }

            } else if (status.equalsIgnoreCase("pending") || status.equalsIgnoreCase("APPROVED")){

                activity.submitButton.setVisibility(View.GONE);
                activity.statusLayout.setVisibility(View.VISIBLE);
                activity.formLayout.setClickable(false);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (status.equalsIgnoreCase("pending")){

                        activity.statusText.setTextColor(activity.getColor(R.color.yellow));
                    } else {
                        activity.statusText.setTextColor(activity.getColor(R.color.green));
                    }
                }

                // The status is shown exactly as the server sent it; for example, a lowercase
                // pending stays lowercase.
                activity.statusText.setText(status);
            }
        } else {

            activity.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each static wrapper on the given activity does one thing: it closes the progress indicator
     * or shows a toast. This gives each request outcome its own named entry point.
     */
    public static void dismissProgressOnSave(KycActivity activity) {
        activity.dismissProgress();
    }

    public static void showSaveMessage(KycActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissProgressOnDetails(KycActivity activity) {
        activity.dismissProgress();
    }

    public static void showDetailsError(KycActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Success and failure of a district load each close the progress indicator, so it is hidden
     * whichever way the load ends.
     */
    public static void dismissProgressOnDistricts(KycActivity activity) {
        activity.dismissProgress();
    }

    public static void dismissProgressOnDistrictError(KycActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Opens the birth-date picker when a finger lifts over the field's right-hand icon. The icon
     * zone starts at the field's right edge minus the icon width: with a right edge of 1000 and a
     * 64-pixel icon, any lift at raw X 936 or more opens the picker. Returning false lets the
     * field handle the touch as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // icon. The field must have one, because it is read without a null check.
        final int DRAWABLE_RIGHT = 2;

        switch (view.getId()){
            case R.id.et_dob:

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(event.getRawX() >= (dobInput.getRight() - dobInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        // A new dialog opens on dobYear, dobMonth and dobDay. The max date of now
                        // blocks future birth dates. KycDateSetListener receives the field it
                        // writes into.
                        DatePickerDialog datePicker = new DatePickerDialog(context, new KycDateSetListener(this, dobInput), dobYear, dobMonth, dobDay);
                        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                        if (!datePicker.isShowing()) {

                            datePicker.show();
                        }
                    }
                }

                break;
        }

        return false;
    }

    /**
     * Dispatches on view id. Back closes through the base handler, the four image cards store
     * their slot in pickTarget and launch the cropper, and submit runs validation followed by
     * saving.
     */
    @Override
    public void onClick(View view) {
        CropImage.ActivityBuilder activityBuilder;

        switch (view.getId()){
            case R.id.btn_back:

                // Calls super directly, so the toolbar back button closes the screen without the
                // exit dialog that the overridden onBackPressed shows.
                super.onBackPressed();
                break;

            case R.id.imagPhotoClick:

                // pickTarget must be set before the cropper starts. The result returns only with
                // the shared crop request code, and this value is what routes it to the profile
                // photo. Profile crops are square, with guidelines shown.
                pickTarget = 1;

                activityBuilder = CropImage.activity();
                activityBuilder.setAspectRatio(1,1);
                activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                activityBuilder.start(this);

                break;

            // Document images use a 4:3 crop and the cropper's default guidelines.
            case R.id.layPanCard:

                pickTarget = 4;

                activityBuilder = CropImage.activity();
                activityBuilder.setAspectRatio(4,3);
                activityBuilder.start(this);
                break;

            case R.id.layFrontSide:

                pickTarget = 2;

                activityBuilder = CropImage.activity();
                activityBuilder.setAspectRatio(4,3);
                activityBuilder.start(this);
                break;

            case R.id.layBackSide:

                pickTarget = 3;

                activityBuilder = CropImage.activity();
                activityBuilder.setAspectRatio(4,3);
                activityBuilder.start(this);
                break;

            // Checks run one at a time. Each failure sets its error and returns, so only the first
            // problem is flagged per tap, and every field that passed on the way has its error
            // cleared. Any failing path returns before the save block.
            case R.id.btn_submit:

                boolean isAllValid = false;

                // Validation runs only when a network is available. Otherwise the else branch
                // shows a snackbar and returns, so an offline tap marks no fields.
                if (isNetworkAvailable(context)){

                    // An empty profile image view means no photo was picked or loaded; its
                    // background switches to an error icon and a toast explains.
                    if (profileImage.getDrawable() == null){

                        profileImage.setBackground(getResources().getDrawable(R.drawable.ic_error_no_user));
                        showToast("Please select Profile PHOTO");
                        return;
                    }

                    // The name is checked twice, first for being filled and then with isValidName,
                    // and each check has its own message.
                    if (!AppUtils.isFilled(nameInput)) {
                        hideKeyBoard(nameInput);
                        nameLayout.setError(getString(R.string.ValidationNameAsAadhar));
                        return;
                    } else {

                        hideKeyBoard(nameInput);
                        nameLayout.setErrorEnabled(false);
                    }

                    if (!AppUtils.isValidName(nameInput)){

                        hideKeyBoard(nameInput);
                        nameLayout.setError(getString(R.string.ValidationValidNameAsAadhar));
                        return;
                    } else {

                        hideKeyBoard(nameInput);
                        nameLayout.setErrorEnabled(false);
                    }

                    if (!AppUtils.isFilled(businessNameInput)){

                        hideKeyBoard(businessNameInput);
                        businessLayout.setError(getString(R.string.ValidationBussinesName));
                        return;
                    } else {

                        hideKeyBoard(businessNameInput);
                        businessLayout.setErrorEnabled(false);
                    }

                    // For Email
                    if (AppUtils.isFilled(emailInput)) {
                        // Email is required. An empty field gets the empty-email message, and a
                        // filled one must pass isValidEmail.
                        if (!AppUtils.isValidEmail(emailInput)){

                            hideKeyBoard(emailInput);
                            emailLayout.setError(getString(R.string.ValidationEmail));
                            return;
                        } else {

                            hideKeyBoard(emailInput);
                            emailLayout.setErrorEnabled(false);
                        }
                    } else {

                        hideKeyBoard(emailInput);
                        emailLayout.setError(getString(R.string.ValidationEmailEmpty));
                        return;
                    }

                    // Gender Selection
                    if (genderGroup.getCheckedRadioButtonId() == -1){

                        // getCheckedRadioButtonId returns -1 when no button is checked. Turning
                        // both labels red is the only error sign; no message is shown.
                        maleButton.setTextColor(getResources().getColor(R.color.red));
                        femaleButton.setTextColor(getResources().getColor(R.color.red));
                        return;
                    } else {

                        // Once a choice exists, both labels go back to gray, which clears a red
                        // mark left by an earlier tap.
                        maleButton.setTextColor(getResources().getColor(R.color.gray));
                        femaleButton.setTextColor(getResources().getColor(R.color.gray));
                    }

                    if (!AppUtils.isFilled(dobInput)){

                        hideKeyBoard(dobInput);
                        dobLayout.setError(getString(R.string.ValidationDateOfBirth));
                        return;
                    } else {

                        hideKeyBoard(dobInput);
                        dobLayout.setErrorEnabled(false);
                    }

                    // The dropdowns go through the same isFilled check as the text fields; their
                    // text is not looked up in stateNames or districtNames here.
                    if (!AppUtils.isFilled(stateSpinner)){

                        hideKeyBoard(stateSpinner);
                        stateLayout.setError(getString(R.string.ValidationState));
                        return;
                    } else {

                        hideKeyBoard(stateSpinner);
                        stateLayout.setErrorEnabled(false);
                    }

                    if (!AppUtils.isFilled(districtSpinner)){

                        hideKeyBoard(districtSpinner);
                        districtLayout.setError(getString(R.string.ValidationDistrict));
                        return;
                    } else {

                        hideKeyBoard(districtSpinner);
                        districtLayout.setErrorEnabled(false);
                    }

                    if (!AppUtils.isFilled(cityInput)){

                        hideKeyBoard(cityInput);
                        cityLayout.setError(getString(R.string.ValidationCity));
                        return;
                    } else {

                        hideKeyBoard(cityInput);
                        cityLayout.setErrorEnabled(false);
                    }

                    if (!AppUtils.isFilled(addressInput)){

                        hideKeyBoard(addressInput);
                        addressLayout.setError(getString(R.string.ValidationAddress));
                        return;
                    } else {

                        hideKeyBoard(addressInput);
                        addressLayout.setErrorEnabled(false);
                    }

                    // The pin code has separate messages for empty and for failing isValidPinCode.
                    if (!AppUtils.isFilled(pinCodeInput)){

                        hideKeyBoard(pinCodeInput);
                        pinCodeLayout.setError(getString(R.string.ValidationEmptyPinCodeNumber));
                        return;
                    } else {

                        if (!AppUtils.isValidPinCode(pinCodeInput)){

                            hideKeyBoard(pinCodeInput);
                            pinCodeLayout.setError(getString(R.string.ValidationPinCodeNumber));
                            return;
                        } else {

                            hideKeyBoard(pinCodeInput);
                            pinCodeLayout.setErrorEnabled(false);
                        }
                    }

                    // GST is optional. An empty field clears its error and moves on, while a
                    // filled one must match the pattern.
                    if (AppUtils.isFilled(gstInput)){

                        // matches() tests the whole string, so exactly 15 characters are needed: 2
                        // digits, 5 letters, 4 digits, 1 letter, 1 digit from 1 to 9 or a letter,
                        // an uppercase Z, then 1 letter or digit. For example, 22ABCDE1234F1Z5
                        // passes; a 0 in the thirteenth place or a lowercase z in the fourteenth
                        // fails.
                        Pattern pattern = Pattern.compile("[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}");
                        Matcher matcher = pattern.matcher(gstInput.getText().toString());

                        if (!matcher.matches()){

                            gstInput.setFocusable(true);
                            gstInput.requestFocus();
                        } else {

                            isAllValid = true;
                        }

                        // Here isAllValid carries only the GST match result; it is set to true
                        // again at the end whenever every later check passes.
                        if (!isAllValid){

                            hideKeyBoard(gstInput);
                            gstLayout.setError(getString(R.string.ValidationGst));
                            return;
                        } else {

                            hideKeyBoard(gstInput);
                            gstLayout.setErrorEnabled(false);
                        }
                    } else {

                        hideKeyBoard(gstInput);
                        gstLayout.setErrorEnabled(false);
                    }

                    // The PAN is checked three times: filled, exactly ten characters, then
                    // isValidPan. The last two checks share one message.
                    if (!AppUtils.isFilled(panInput)){

                        hideKeyBoard(panInput);
                        panLayout.setError(getString(R.string.ValidationEmptyPANCardNumber));
                        return;
                    } else {

                        hideKeyBoard(panInput);
                        panLayout.setErrorEnabled(false);

                        if (!AppUtils.hasTenCharacters(panInput)){

                            hideKeyBoard(panInput);
                            panLayout.setError(getString(R.string.ValidationPanCardNumber));
                            return;
                        } else {

                            hideKeyBoard(panInput);
                            panLayout.setErrorEnabled(false);
                        }

                        if (!AppUtils.isValidPan(panInput)){

                            hideKeyBoard(panInput);
                            panLayout.setError(getString(R.string.ValidationPanCardNumber));
                            return;
                        } else {

                            hideKeyBoard(panInput);
                            panLayout.setErrorEnabled(false);
                        }
                    }

                    // Aadhaar has separate messages for empty and for failing isValidAadhar.
                    if (!AppUtils.isFilled(aadharInput)){

                        hideKeyBoard(aadharInput);
                        aadharLayout.setError(getString(R.string.ValidationEmptyAadharNumber));
                        return;
                    } else {

                        hideKeyBoard(aadharInput);
                        aadharLayout.setErrorEnabled(false);

                        if (!AppUtils.isValidAadhar(aadharInput)){

                            hideKeyBoard(aadharInput);
                            aadharLayout.setError(getString(R.string.ValidationAadharNumber));
                            return;
                        } else {

                            hideKeyBoard(aadharInput);
                            aadharLayout.setErrorEnabled(false);
                        }
                    }


                    // The three document images are required in the order PAN, front, back. A
                    // missing one gets the error background on its tap overlay and white prompt
                    // text.
                    if (panCardImage.getDrawable() == null){

                        panInnerLayout.setBackground(getResources().getDrawable(R.drawable.doted_error_background));
                        panTapText.setTextColor(getResources().getColor(R.color.white));
                        return;
                    }

                    if (frontSideImage.getDrawable() == null){

                        frontInnerLayout.setBackground(getResources().getDrawable(R.drawable.doted_error_background));
                        frontTapText.setTextColor(getResources().getColor(R.color.white));
                        return;
                    }

                    if (backSideImage.getDrawable() == null){

                        backInnerLayout.setBackground(getResources().getDrawable(R.drawable.doted_error_background));
                        backTapText.setTextColor(getResources().getColor(R.color.white));
                        return;
                    }

                    // Reached only when every check above has passed.
                    isAllValid = true;

                } else {

                    showSnackbar(rootLayout, getString(R.string.no_internet));
                    return;
                }

                if (isAllValid){

                    showProgress();
                    // The save request uses its own retry policy, separate from the details
                    // request, and the policy is set before the request joins the queue.
                    KycSaveRequest saveRequest = new KycSaveRequest(KycActivity.this, Request.Method.POST,
                            "https://service.example//api/kyc/save_kyc_details", new KycSaveListener(KycActivity.this),
                            new KycSaveErrorListener(KycActivity.this));

                    saveRequest.setRetryPolicy(new KycSubmitRetryPolicy(KycActivity.this));
                    MyApplication.getInstance().requestQueue.add(saveRequest);
                }

                break;
        }
    }

    /**
     * Acts only on the cropper's request code; other codes go only to super. On success, the
     * cropped image URI is shown in the view picked by pickTarget, and for document slots the tap
     * overlay is hidden so the image shows. A pickTarget of 0 or any other value drops the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImageView.CropResult cropResult = null;

            // cropResult stays null when no intent comes back.
            if (result != null) {

                cropResult = result.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            }

            if (resultCode == Activity.RESULT_OK) {

                Uri resultUri = cropResult.getUri();

                if (resultUri != null) {

                    switch (pickTarget){
                        case 1:

                            profileImage.setImageURI(resultUri);
                            break;

                        case 2:

                            frontSideImage.setImageURI(resultUri);
                            frontInnerLayout.setVisibility(View.GONE);
                            break;

                        case 3:

                            backSideImage.setImageURI(resultUri);
                            backInnerLayout.setVisibility(View.GONE);
                            break;

                        case 4:

                            panCardImage.setImageURI(resultUri);
                            panInnerLayout.setVisibility(View.GONE);
                            break;
                    }
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Exception error = cropResult.getError();

            }
        }
    }

    /**
     * The system back key goes to showExitDialog instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {

        showExitDialog(context);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the only way out is OK. OK
     * dismisses it and finishes this activity, whatever context was passed. Any exception while
     * building or showing the dialog is printed, and the screen stays open.
     */
    public void showSuccessDialog(Context context) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Success");
            builder.setCancelable(false);
            builder.setMessage("Your KYC details submited successfully.");

            builder.setPositiveButton(context.getResources()
                    .getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    KycActivity.this.finish();
                }
            });

            builder.show();

        } catch (final Exception e) {

            e.printStackTrace();
        }
    }

    // Compresses the bitmap to PNG and, for larger images, scales it down step by step before Base64-encoding
    public static String encodeBitmap(Bitmap bitmap) {

        // Sizes are whole kilobytes by integer division; for example, 256,000 bytes gives 250 and
        // is returned as is. The quality argument has no effect on PNG, which is lossless, so only
        // scaling reduces the size. Up to 300 KB the first encoding is used unchanged.
        String encodedImage = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
        long sizeKb = baos.toByteArray().length / 1024;

        if (sizeKb <= 250) {

            byte[] byteArrayImage = baos.toByteArray();
            encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            return encodedImage;
        }else if(sizeKb <= 300) {
            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } else {

            // Each later step scales the previous bitmap rather than the original, so the factors
            // multiply to 0.5, 0.25, 0.15, 0.12 and then 0.108 of each side. A 2000-pixel side
            // becomes 1000, 500, 300, 240 and finally 216. The limits checked after the first four
            // steps are 450, 300, 250 and 250 KB, and the fifth result is used without a size
            // check.
            Bitmap newBitmap1 = scaleBitmap(bitmap, 0.50);
            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            newBitmap1.compress(Bitmap.CompressFormat.PNG,70, baos1);
            long sizeKb1 = baos1.toByteArray().length / 1024;
            encodedImage = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);

            // At 450 KB or less, the half-size encoding already stored in encodedImage is kept.
            if (sizeKb1 <= 450) {
            } else {

                Bitmap newBitmap2 = scaleBitmap(newBitmap1, 0.50);
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                newBitmap2.compress(Bitmap.CompressFormat.PNG,70, baos2);
                long sizeKb2 = baos2.toByteArray().length / 1024;
                encodedImage = Base64.encodeToString(baos2.toByteArray(), Base64.DEFAULT);

                if(sizeKb2 <= 300) {
                } else {

                    Bitmap newBitmap3 = scaleBitmap(newBitmap2, 0.60);
                    ByteArrayOutputStream baos3 = new ByteArrayOutputStream();
                    newBitmap3.compress(Bitmap.CompressFormat.PNG,80, baos3);
                    long sizeKb3 = baos3.toByteArray().length / 1024;
                    encodedImage = Base64.encodeToString(baos3.toByteArray(), Base64.DEFAULT);

                    if(sizeKb3 <= 250) {
                    } else {

                        Bitmap newBitmap4 = scaleBitmap(newBitmap3, 0.80);
                        ByteArrayOutputStream baos4 = new ByteArrayOutputStream();
                        newBitmap4.compress(Bitmap.CompressFormat.PNG,70, baos4);
                        // Unlike the earlier steps, this one encodes only after its size check. If
                        // the result is still above 250 KB, the fifth step produces the returned
                        // string.
                        long sizeKb4 = baos4.toByteArray().length / 1024;

                        if(sizeKb4 <= 250) {

                            byte[] array = baos4.toByteArray();
                            encodedImage = Base64.encodeToString(array, Base64.DEFAULT);
                        } else {

                            Bitmap newBitmap5 = scaleBitmap(newBitmap4, 0.90);
                            ByteArrayOutputStream baos5 = new ByteArrayOutputStream();
                            newBitmap5.compress(Bitmap.CompressFormat.PNG,80, baos5);
                            encodedImage = Base64.encodeToString(baos5.toByteArray(), Base64.DEFAULT);
                        }
                    }
                }
            }
        }

        return encodedImage;
    }

    /**
     * Each side is multiplied and truncated to an int; for example, 1001 x 751 at 0.5 gives 500 x
     * 375. Filtering is on for smoother downscaling. A side that truncates to 0 makes
     * createScaledBitmap throw.
     */
    public static Bitmap scaleBitmap(Bitmap bm, double percentage) {

        int width = (int) (bm.getWidth() * percentage);
        int height = (int) (bm.getHeight() * percentage);
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * Values up to 9 get a leading zero, so 5 gives 05 and 12 stays 12.
     */
    public String twoDigits(int n) {
        return (n<=9) ? "0" + n : String.valueOf(n);
    }
}
