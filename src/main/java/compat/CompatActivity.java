package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Parent of the animations list and crop screens. */
public abstract class CompatActivity extends AppCompatActivity {
}
