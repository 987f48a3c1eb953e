/*
 * Gives subclasses the activity itself as a final field named context.
 */
package com.app.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    protected final Activity context = this;
}
