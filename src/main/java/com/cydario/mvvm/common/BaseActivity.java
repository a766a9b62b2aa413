package com.cydario.mvvm.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
