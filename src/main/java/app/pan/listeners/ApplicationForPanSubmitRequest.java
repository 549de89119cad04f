/*
 * Volley string request that builds the PAN application body when Volley encodes it. The selected
 * state and district names are turned into ids, which are sent with the token and each form field
 * under its server key. Because the fields are read at that moment, the body reflects the form as
 * it stands when the request is sent.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplicationForPanSubmitRequest extends com.android.volley.toolbox.StringRequest {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanSubmitRequest(ApplicationForPanActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String selectedStateName = activity.stateSpinner.getText().toString();
        String selectedDistrictName = activity.districtSpinner.getText().toString();
        // Both ids stay empty when no name matches, so an unselected or unknown state or district
        // is sent as an empty string.
        String stateId = "";
        String districtId = "";
        // Map the selected state and district names to their ids
        for (int i = 0; i < activity.stateList.size(); i++) {
            String stateName = activity.stateNames[i];
            if (selectedStateName.equals(stateName)) {
                stateId = activity.stateCodes[i];
            }
        }
        for (int i = 0; i < activity.districtList.size(); i++) {
            String districtName = activity.districtNames[i];
            if (selectedDistrictName.equals(districtName)) {
                districtId = activity.districtCodes[i];
            }
        }
        hashMap.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.nameEdit, hashMap, "name");
        // The business name goes in straight from the field text, while the other inputs go
        // through AppUtils.putInput with their keys.
        hashMap.put("shop_name", activity.businessNameEdit.getText().toString());
        hashMap.put("state_id", stateId);
        hashMap.put("district_id", districtId);
        AppUtils.putInput(activity.addressEdit, hashMap, "address");
        AppUtils.putInput(activity.pincodeEdit, hashMap, "pincode");
        AppUtils.putInput(activity.mobileEdit, hashMap, "mobile");
        AppUtils.putInput(activity.emailEdit, hashMap, "email");
        AppUtils.putInput(activity.dobEdit, hashMap, "dob");
        AppUtils.putInput(activity.panEdit, hashMap, "pan_no");
        AppUtils.putInput(activity.aadharEdit, hashMap, "aadhar_no");
        return hashMap;
    }
}
