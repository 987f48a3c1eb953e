/*
 * Shows the about screen and fills its version line with the installed package's versionName,
 * formatted through the version string resource.
 */
package com.app.business.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.demo.mjb.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tvVersion)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the version view then keeps whatever text the layout gives it.
            e.printStackTrace();
        }
    }
}
