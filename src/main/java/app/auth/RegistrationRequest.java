/*
 * POST body of the sign-up registration, built from the activity's live form fields when Volley
 * asks for the parameters, so it holds the values at send time, not at construction. Text fields
 * go through AppUtils.text, and the password is read raw. Gender is the male label when that radio
 * is checked and the female label in every other case. The state and district names are turned
 * back into ids by idOf, using the activity's parallel name and id arrays.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration request: the sign-up form, with the chosen state and district sent by id.
 */
public class RegistrationRequest extends StringRequest {

    public final SignUpActivity activity;

    public RegistrationRequest(SignUpActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /** The id at the position of the name; "" when no name matches. */
    public static String idOf(String name, String[] names, String[] ids) {
        // Scans the whole array without breaking, so with duplicate names the last match wins;
        // e.g. names [A, B, A] with ids [1, 2, 3] gives 3 for A.
        String id = "";
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                id = ids[i];
            }
        }
        return id;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("first_name", AppUtils.text(activity.firstNameInput));
        params.put("last_name", AppUtils.text(activity.lastNameInput));
        params.put("mobile", AppUtils.text(activity.mobileInput));
        params.put("password", activity.passwordInput.getText().toString());
        params.put("email", AppUtils.text(activity.emailInput));
        params.put("gender", (activity.maleRadio.isChecked() ? activity.maleRadio : activity.femaleRadio).getText().toString());
        params.put("dob", AppUtils.text(activity.dobInput));
        params.put("state_id", idOf(AppUtils.text(activity.stateSpinner), activity.stateNames, activity.stateIds));
        params.put("district_id", idOf(AppUtils.text(activity.districtSpinner), activity.districtNames, activity.districtIds));
        params.put("city", AppUtils.text(activity.cityInput));
        params.put("address", AppUtils.text(activity.addressInput));
        return params;
    }
}
