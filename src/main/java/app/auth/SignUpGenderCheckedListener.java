package app.auth;

import android.widget.RadioGroup;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * Choosing a gender takes back the red that a submit without one gave both labels.
 */
public class SignUpGenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final SignUpActivity activity;

    public SignUpGenderCheckedListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both labels go back to gray whichever radio is checked, since either choice satisfies
        // the gender rule.
        activity.maleRadio.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.femaleRadio.setTextColor(activity.getResources().getColor(R.color.gray));
    }
}
