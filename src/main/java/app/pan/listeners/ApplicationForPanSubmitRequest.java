package app.pan.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the PAN application form body from the activity's inputs.
 */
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
        String stateId = "";
        String districtId = "";
        // Map the selected state and district names to their ids
        for (int i = 0; i < activity.stateList.size(); i++) {
            String stateName = activity.stateNames[i];
            // Each later match overwrites an earlier one, so with duplicate names the last one
            // wins.
            if (selectedStateName.equals(stateName)) {
                stateId = activity.stateCodes[i];
            }
        }
        // The loop runs to the size of districtList, so districtNames must hold at least that many
        // entries.
        for (int i = 0; i < activity.districtList.size(); i++) {
            String districtName = activity.districtNames[i];
            if (selectedDistrictName.equals(districtName)) {
                districtId = activity.districtCodes[i];
            }
        }
        hashMap.put("token", u0.T(activity.context));
        c.a.a.a.a_2.s(activity.nameEdit, hashMap, "name");
        // shop_name is read straight from the field, unlike the other fields.
        hashMap.put("shop_name", activity.businessNameEdit.getText().toString());
        hashMap.put("state_id", stateId);
        hashMap.put("district_id", districtId);
        c.a.a.a.a_2.s(activity.addressEdit, hashMap, "address");
        c.a.a.a.a_2.s(activity.pincodeEdit, hashMap, "pincode");
        c.a.a.a.a_2.s(activity.mobileEdit, hashMap, "mobile");
        c.a.a.a.a_2.s(activity.emailEdit, hashMap, "email");
        c.a.a.a.a_2.s(activity.dobEdit, hashMap, "dob");
        c.a.a.a.a_2.s(activity.panEdit, hashMap, "pan_no");
        c.a.a.a.a_2.s(activity.aadharEdit, hashMap, "aadhar_no");
        return hashMap;
    }
}
