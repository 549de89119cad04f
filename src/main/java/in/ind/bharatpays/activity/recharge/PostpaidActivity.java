/*
 * Only inflates the postpaid layout, with no listeners or requests, and extends AppCompatActivity
 * rather than BaseActivity.
 */
package in.ind.bharatpays.activity.recharge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.ind.bharatpays.R;

public class PostpaidActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid);
    }
}
