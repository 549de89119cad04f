/*
 * Validates the two fields and posts them to the login endpoint through the shared Volley queue.
 * When the reply's success is "1", it writes the token, name, mobile and bank list into the app
 * preferences, saves the prepaid, DTH and electricity info, and replaces itself with MainActivity.
 * A failed reply's message or a network error is shown as a toast. The progress shown before the
 * request is dismissed in both callbacks.
 */
package in.ind.bharatpays.activity.auth;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.base.BaseActivity;
import app.model.LoginResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the agent in with mobile number and password, and stores the session the other screens
 * read; its link opens sign-up for a new agent.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public TextInputEditText mobileInput, passwordInput;
    public TextInputLayout mobileLayout, passwordLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileInput = findViewById(R.id.et_mobile);
        passwordInput = findViewById(R.id.et_password);
        mobileLayout = findViewById(R.id.mobile_text_input);
        passwordLayout = findViewById(R.id.password_text_input);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_sign_up:
                openScreen(SignUpActivity.class);
                break;
        }
    }

    public void login() {
        mobileLayout.setError(null);
        passwordLayout.setError(null);
        // Both errors are cleared first, then only the first empty field gets one, so an empty
        // mobile hides any password problem until it is filled.
        if (!AppUtils.isFilled(mobileInput)) {
            mobileLayout.setError(getString(R.string.ValidationEmptyMobile));
        } else if (!AppUtils.isFilled(passwordInput)) {
            passwordLayout.setError(getString(R.string.ValidationEmptyPassword));
        } else {
            showProgress();
            StringRequest request = new StringRequest(Request.Method.POST, "https://service-host.example//api/login", response -> {
                dismissProgress();
                LoginResponse menu = AppUtils.fromJson(response, LoginResponse.class);
                // With the literal first, a missing success field reads as a failure instead of
                // throwing.
                if ("1".equals(menu.success)) {
                    // commit writes synchronously on this thread, so the session is stored before
                    // the next screen opens. The bank list is kept as a JSON string of the
                    // response's list.
                    AppUtils.prefs(this).edit()
                            .putBoolean("isLogin", true)
                            .putString("token", menu.token)
                            .putString("uName", menu.name)
                            .putString("mobile", AppUtils.text(mobileInput))
                            .putString("bankList", new Gson().toJson(menu.bankList))
                            .commit();
                    AppUtils.savePrepaidInfo(this, menu.prepaid);
                    AppUtils.saveDthInfo(this, menu.dth);
                    AppUtils.saveElectricityInfo(this, menu.electricity);
                    openScreen(MainActivity.class);
                    // finish removes the login screen, so Back from the dashboard does not return
                    // to it.
                    finish();
                } else {
                    showToast(menu.message);
                }
            }, error -> {
                dismissProgress();
                showToast("error : " + error.getMessage());
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The mobile goes through AppUtils.text, as the stored copy does, while the
                    // password is sent exactly as typed.
                    params.put("mobile", AppUtils.text(mobileInput));
                    params.put("password", passwordInput.getText().toString());
                    return params;
                }
            };
            MyApplication.getInstance().requestQueue.add(request);
        }
    }
}
