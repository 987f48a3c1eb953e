/*
 * Exercises the tax tab under Robolectric: salary input, security base, house fund seek bar,
 * deduction spinners and the reward-ad gate. It then reads the result grid as a flat list of
 * cells. The indexes imply four cells per row: month rows start at cell 16 with the tax in each
 * row's fourth cell, and the year's total is in cell 67.
 */
package com.app.business.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.business.about.AboutActivity;
import com.app.business.main.MainActivity;
import com.app.business.tax.result.TaxResultActivity;
import com.app.dialog.CommonDialog;
import com.app.util.common.AdPrefs;
import com.app.view.LoadingDialog;
import com.demo.mjb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaxCalculatorFragmentTest {

    /**
     * A field initialiser, so JUnit builds a new activity for every test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void calculateShowsCumulativeTaxAndHighlightsCurrentMonth() {
        TaxResultActivity result = calculate("20000");
        List<String> cells = cells(result);
        assertEquals(68, cells.size());
        assertEquals("税前月薪", cells.get(0));
        assertEquals("20000", cells.get(1));
        // The seek bar's default rate of 12% applied to 20000 gives 2400.
        assertEquals("2400", cells.get(3));
        assertEquals("28820", cells.get(11));
        // 10557 taxable a month: 3% up to 36000 cumulative, then 10% less 2520.
        assertEquals("316.7", cells.get(19));
        // Fourth month: 4 × 10557 = 42228 cumulative, × 10% − 2520 = 1702.8, minus the 3 × 316.7
        // already paid = 752.7.
        assertEquals("752.7", cells.get(31));
        // Fifth month: 52785 × 10% − 2520 = 2758.5, minus 1702.8 = 1055.7.
        assertEquals("1055.7", cells.get(35));
        // 12 × 10557 = 126684, × 10% − 2520 = 10148.4 for the year.
        assertEquals("10148.4", cells.get(67));

        GridView grid = result.findViewById(R.id.expandableGridView);
        // Calendar.MONTH is 0 for January, matching the zero-based month rows, so the highlighted
        // cells depend on the run date.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int white = result.getResources().getColor(R.color.white);
        // Cell 1 and the current month's second and fourth cells are white; cell 3 uses the orange
        // text colour.
        for (int position : new int[]{1, 17 + 4 * month, 19 + 4 * month}) {
            assertEquals(white, textAt(grid, position).getCurrentTextColor());
        }
        assertEquals(result.getResources().getColor(R.color.orange_text_1), textAt(grid, 3).getCurrentTextColor());
    }

    @Test
    public void salaryBelow5000PaysNoTax() {
        List<String> cells = cells(calculate("4000"));
        // Nothing is taxed in any month or in the total.
        assertEquals("3109", cells.get(17));
        assertEquals("0", cells.get(19));
        assertEquals("0", cells.get(67));
    }

    @Test
    public void emptySalaryIsRefused() {
        activity.findViewById(R.id.tvCalc).performClick();
        // A toast is the only reaction, and no result screen starts.
        assertEquals(activity.getString(R.string.input_ur_salary_plz), latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A lone sign is not a salary either.
        ((EditText) activity.findViewById(R.id.etSalary)).setText("-");
        activity.findViewById(R.id.tvCalc).performClick();
        // Still no result screen, though no toast text is checked this time.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void securityBaseFollowsSalaryWithinBounds() {
        EditText salary = activity.findViewById(R.id.etSalary);
        TextView base = activity.findViewById(R.id.tvSecurityBase);
        salary.setText("3000");
        // 3000 gives 0, 10000 stays 10000 and 30000 is held at 25401; empty or unparseable text
        // clears the view.
        assertEquals("0", base.getText().toString());
        salary.setText("10000");
        assertEquals("10000", base.getText().toString());
        salary.setText("30000");
        assertEquals("25401", base.getText().toString());
        salary.setText("");
        assertEquals("", base.getText().toString());
        salary.setText(".");
        assertEquals("", base.getText().toString());
    }

    @Test
    public void houseFundRateFollowsSeekBar() {
        TextView rate = activity.findViewById(R.id.tvHouseFoundRate);
        assertEquals("12%", rate.getText().toString());
        ((SeekBar) activity.findViewById(R.id.sbHouseFoundRate)).setProgress(0);
        // Progress 0 maps to 5%, so 10000 gives a house fund of 500 in cell 3.
        assertEquals("5%", rate.getText().toString());
        assertEquals("500", cells(calculate("10000")).get(3));
    }

    @Test
    public void deductionsCountOnlyWhenIncluded() {
        View group = activity.findViewById(R.id.vgDeduction);
        // The deduction spinners stay hidden until rbInclude is checked.
        assertEquals(View.GONE, group.getVisibility());
        activity.findViewById(R.id.rbInclude).performClick();
        assertEquals(View.VISIBLE, group.getVisibility());
        select(R.id.spDeductionChildFeed, 2);
        select(R.id.spDeductionParentsFeed, 10);
        // The chosen child and parent entries add up to 3000 in cell 13.
        assertEquals("3000", cells(calculate("10000")).get(13));

        activity.findViewById(R.id.rbExclude).performClick();
        assertEquals(View.GONE, group.getVisibility());
        // With rbExclude checked, cell 13 holds 0.
        assertEquals("0", cells(calculate("10000")).get(13));
    }

    @Test
    public void houseLoanAndRentExcludeEachOther() {
        activity.findViewById(R.id.rbInclude).performClick();
        Spinner loan = select(R.id.spDeductionHouseLoad, 1);
        Spinner rent = select(R.id.spDeductionHouseRent, 2);
        // Picking rent while a loan is chosen shows a warning toast and resets the loan spinner to
        // 0; picking a loan afterwards resets rent in the same way.
        assertEquals(activity.getString(R.string.house_deduction_select_one_only), latestToast());
        assertEquals(0, loan.getSelectedItemPosition());
        select(R.id.spDeductionHouseLoad, 2);
        assertEquals(0, rent.getSelectedItemPosition());
        // Only the loan at position 2 counts, which gives 1000.
        assertEquals("1000", cells(calculate("10000")).get(13));
    }

    @Test
    public void rewardAdGateAsksThenShowsResultAfterAd() {
        // With a reward source, app id and ad id stored, calculating first asks through a
        // CommonDialog.
        AdPrefs.setRewardVideoSource(2);
        AdPrefs.setRewardVideoAppId("app");
        AdPrefs.setRewardVideoAdId("ad");
        ((EditText) activity.findViewById(R.id.etSalary)).setText("10000");

        activity.findViewById(R.id.tvCalc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        dialog.findViewById(R.id.tvNegative).performClick();
        // CommonDialog's negative button only calls the listener, so this dismissal and the
        // missing result screen come from the fragment's listener.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tvCalc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // Confirming shows a LoadingDialog; idling the looper lets the ad flow finish, after which
        // the dialog is gone, the done toast shows and the result screen starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(activity.getString(R.string.ad_watch_done), latestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxResultActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aboutOpensWithVersion() {
        activity.findViewById(R.id.tvAbout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    private Spinner select(int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(position);
        // Spinner selection callbacks are posted, so the looper is idled before the fragment's
        // reaction is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    private TaxResultActivity calculate(String salary) {
        ((EditText) activity.findViewById(R.id.etSalary)).setText(salary);
        activity.findViewById(R.id.tvCalc).performClick();
        // The click only starts the result activity; it is built here from the recorded intent so
        // its grid can be read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(TaxResultActivity.class, intent).setup().get();
    }

    private static List<String> cells(TaxResultActivity result) {
        GridView grid = result.findViewById(R.id.expandableGridView);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add((String) grid.getAdapter().getItem(i));
        }
        return cells;
    }

    private static TextView textAt(GridView grid, int position) {
        // Builds a fresh cell view for the position so its colour can be read, whatever the grid
        // has laid out.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvItem);
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
