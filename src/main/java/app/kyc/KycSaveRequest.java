/*
 * Builds the KYC submit form from the activity's current screen state. It maps the chosen state
 * and district names to their ids through parallel name and id arrays. It reads the four image
 * views, which the Glide targets fill, as bitmaps and encodes each one. It then puts the text
 * inputs, gender, date of birth and images into one form map.
 */
package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class KycSaveRequest extends com.android.volley.toolbox.StringRequest {
        public final KycActivity activity;

        public KycSaveRequest(KycActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.activity = activity;
        }

        @Override
        public Map<String, String> getParams() {

            Map<String, String> params = new HashMap<>();

            // The spinners hold display names, so these names must be turned into ids before
            // sending.
            String selectedState = activity.stateSpinner.getText().toString();
            String selectedDistrict = activity.districtSpinner.getText().toString();

            // The id stays "" when no name matches, and "" is then sent as state_id. The loop does
            // not stop at the first match, so if names repeat, the last matching index supplies
            // the id.
            String selectedStateId = "";
            // The loop bound comes from stateList, while the lookups use stateNames and stateIds,
            // so all three must have the same length.
            for (int i = 0; i < activity.stateList.size(); i++) {
                if (selectedState.equals(activity.stateNames[i])) {
                    selectedStateId = activity.stateIds[i];
                }
            }

            String selectedDistrictId = "";
            // District lookup has the same rules: it is bounded by districtList, the last match
            // wins, and the id stays empty when nothing matches.
            for (int i = 0; i < activity.districtList.size(); i++) {
                if (selectedDistrict.equals(activity.districtNames[i])) {
                    selectedDistrictId = activity.districtIds[i];
                }
            }

            // Each cast needs the view to hold a BitmapDrawable, which setImageBitmap in the Glide
            // targets provides.
            Bitmap profileBitmap = ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap();
            Bitmap panBitmap = ((BitmapDrawable) activity.panCardImage.getDrawable()).getBitmap();
            Bitmap aadharFrontBitmap = ((BitmapDrawable) activity.frontSideImage.getDrawable()).getBitmap();
            Bitmap aadharBackBitmap = ((BitmapDrawable) activity.backSideImage.getDrawable()).getBitmap();

            String photo = KycActivity.encodeBitmap(profileBitmap);
            String pan_photo = KycActivity.encodeBitmap(panBitmap);
            String aadhar_front = KycActivity.encodeBitmap(aadharFrontBitmap);
            String aadhar_back = KycActivity.encodeBitmap(aadharBackBitmap);

            // Some fields are copied from their inputs through AppUtils.putInput, and others are
            // read directly from the views or the activity fields.
            params.put("token", AppUtils.getToken(activity.context));
            AppUtils.putInput(activity.nameInput,params,"name");
            AppUtils.putInput(activity.businessNameInput,params,"business_name");
            params.put("gender", activity.gender);
            // Date of birth is the yyyy-MM-dd text written by the date picker, sent as shown.
            params.put("dob", activity.dobInput.getText().toString());
            params.put("state_id", selectedStateId);
            params.put("district_id", selectedDistrictId);
            AppUtils.putInput(activity.cityInput,params,"city");
            AppUtils.putInput(activity.addressInput,params,"address");
            AppUtils.putInput(activity.pinCodeInput,params,"pincode");
            AppUtils.putInput(activity.gstInput,params,"gst_no");
            AppUtils.putInput(activity.panInput,params,"pan_no");
            params.put("aadhar_no", activity.aadharInput.getText().toString());
            params.put("photo", photo);
            params.put("pan_photo", pan_photo);
            params.put("aadhar_front", aadhar_front);
            params.put("aadhar_back", aadhar_back);

            return params;
        }
    }
