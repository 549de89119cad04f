/*
 * Shows a profile screen with the title set and the name field filled from the "uName" value in
 * the "MyRecharge" preferences. The back button is its only handled click.
 */
package in.ind.bharatpays.activity.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.base.BaseActivity;

import in.ind.bharatpays.R;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    public ImageView backButton;
    public TextView titleToolbar;
    public TextInputEditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        context = this;

        backButton = findViewById(R.id.btn_back);
        titleToolbar = findViewById(R.id.title_toolbar);
        nameInput = findViewById(R.id.et_user_name);

        backButton.setOnClickListener(this);

        titleToolbar.setText("Profile");
        // When "uName" is missing the default null is passed to setText, which leaves the field
        // empty.
        nameInput.setText(context.getSharedPreferences("MyRecharge", MODE_PRIVATE).getString("uName", null));
    }

    @Override
    public void onClick(View view) {
        // Ids other than the back button fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
