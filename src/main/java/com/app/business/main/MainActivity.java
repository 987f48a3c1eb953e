/*
 * Switches between two tab fragments from a RadioGroup. Each check change replaces the fragment in
 * flMain: rbExchange picks the converter, and any other id picks the tax calculator.
 */
package com.app.business.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.app.base.BaseActivity;
import com.app.business.exchange.ExchangeRateFragment;
import com.app.business.tax.TaxCalculatorFragment;
import com.demo.mjb.R;

/**
 * The launcher: two tabs, the tax calculator and the exchange-rate converter.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.rgTabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // On recreation the fragment manager restores the shown fragment itself, so only a fresh
        // start shows the tab that the layout checks.
        if (savedInstanceState == null) {
            showTab(tabs.getCheckedRadioButtonId());
        }
    }

    private void showTab(int checkedId) {
        // commitNow applies the swap synchronously, so the new tab's views can be found right
        // after the click.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flMain, checkedId == R.id.rbExchange ? new ExchangeRateFragment() : new TaxCalculatorFragment())
                .commitNow();
    }
}
