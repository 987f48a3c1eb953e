/*
 * Checks the launch state: MyApplication exposes the application as its context, the tax tab shows
 * first, and clicking rbExchange swaps it out. Because replace removes the previous fragment, each
 * tab's input exists only while that tab is shown.
 */
package com.app.business.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.app.app.MyApplication;
import com.demo.mjb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTaxCalculatorAndSwitchesToConverter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.getApplication(), MyApplication.getContext());
        assertNotNull(activity.findViewById(R.id.etSalary));
        assertNull(activity.findViewById(R.id.etBaseInput));

        activity.findViewById(R.id.rbExchange).performClick();
        assertNotNull(activity.findViewById(R.id.etBaseInput));
        assertNull(activity.findViewById(R.id.etSalary));
    }
}
