package com.branoro.videorecord;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the video screens.
 */
public class BaseActivity extends AppCompatActivity {
}
