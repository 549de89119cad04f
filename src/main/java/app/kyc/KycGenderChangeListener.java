/*
 * Keeps the activity's gender field in step with the checked radio button, storing the localized
 * male or female string.
 */
package app.kyc;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
        public final KycActivity activity;

        public KycGenderChangeListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            RadioButton rb = radioGroup.findViewById(checkedId);
            // The match ignores case, so a button text of "MALE" against a resource value of
            // "Male" still counts as male.
            if (rb.getText().toString().equalsIgnoreCase(activity.getString(R.string.male))) {
                activity.gender = activity.getString(R.string.male);
            } else {
                // Any button whose text does not match male is stored as female.
                activity.gender = activity.getString(R.string.female);
            }
        }
    }
