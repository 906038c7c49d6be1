package com.renteria.play;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that PrivacyActivity opens once the policy is accepted. */
public class MainActivity extends AppCompatActivity {
}
