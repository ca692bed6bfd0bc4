package base;

import androidx.appcompat.app.AppCompatActivity;

/** Parent of the downloading and premium screens; their theme comes from the manifest. */
public abstract class ThemedActivity extends AppCompatActivity {
}
