package com.support.base.util.common.helper;

import android.content.Context;
import android.widget.EditText;

import app.model.PrepaidInfo;

import c.d.b.k.c0.a.u0;

/**
 * Helpers of the recharge screens; the session, cache and field checks are u0's and
 * common.util.AppUtils'.
 */
public class AppUtils {

    public static String getBalance(Context context) {
        return u0.V(context);
    }

    public static String getTradeBalance(Context context) {
        return u0.U(context);
    }

    public static String getToken(Context context) {
        return u0.T(context);
    }

    /** The prepaid operators and circles as cached by u0.t0, or null before any. */
    public static Object getCachedData(Context context) {
        return u0.prefs(context).getString("prepaidInfo", null);
    }

    public static PrepaidInfo getPrepaidInfo(Context context) {
        return common.util.AppUtils.fromJson((String) getCachedData(context), PrepaidInfo.class);
    }

    public static void cachePrepaidInfo(Context context, PrepaidInfo prepaidInfo) {
        u0.t0(context, prepaidInfo);
    }

    public static boolean isFilled(EditText editText) {
        return u0.i(editText);
    }

    public static boolean isValidMobile(EditText editText) {
        return u0.j(editText);
    }

    public static boolean isValidAmount(EditText editText) {
        return common.util.AppUtils.isValidAmount(editText);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        u0.d0(requestCode, permissions, grantResults, receiver);
    }
}
