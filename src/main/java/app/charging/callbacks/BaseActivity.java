/*
 * Abstract activity base that adds nothing; onCreate only forwards to AppCompatActivity.
 */
package app.charging.callbacks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
