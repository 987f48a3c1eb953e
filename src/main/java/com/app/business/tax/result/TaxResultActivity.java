/*
 * Computes a month-by-month income tax withholding schedule from salary and contribution figures
 * passed in the launching intent, and shows it as a grid of labels paired with values. start packs
 * the figures into extras; onCreate then reads them back into the fields, finds the grid and fills
 * it, in that order, because computeTaxValues reads the fields. Each month's tax is the difference
 * between two cumulative-tax results, so every month is priced on the running total since January.
 * setupGrid also marks the cells for the current month's net pay and tax, plus the salary value,
 * for highlighting.
 */
package com.app.business.tax.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.base.BaseActivity;
import com.app.view.ExpandableHeightGridView;
import com.demo.mjb.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TaxResultActivity extends BaseActivity {

    /**
     * Subtracted in getCumulativeTax on top of the fixed 5000 monthly allowance.
     */
    private float deduction;//免征额、专项附加扣除
    private float security;//社保
    private float houseFund;//个人公积金
    private float companySecurity;//公司社保
    private float companyHouseFund;//公司公积金
    /**
     * Treated as a monthly figure: it is repeated unchanged for each of the twelve months.
     */
    private float salary;//平均每月工资

    public static void start(Context context, float salary, float deduction, float security, float companySecurity, float houseFund/*公积金*/, float companyHouseFund) {
        Intent intent = new Intent(context, TaxResultActivity.class);
        intent.putExtra("salary", salary);
        intent.putExtra("deduction", deduction);
        intent.putExtra("security", security);
        intent.putExtra("companySecurity", companySecurity);
        // The extra keys for the housing fund are spelled "houseFound" here and in readExtras;
        // both sides must change together or the value reads back as 0.
        intent.putExtra("houseFound", houseFund);
        intent.putExtra("companyHouseFound", companyHouseFund);
        context.startActivity(intent);
    }

    private ExpandableHeightGridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_result);
        readExtras();
        initViews();
        setupGrid();
    }

    private void readExtras() {
        // A missing extra defaults to 0, which gives zero tax for that input.
        salary = getIntent().getFloatExtra("salary", 0.0f);
        security = getIntent().getFloatExtra("security", 0.0f);
        houseFund = getIntent().getFloatExtra("houseFound", 0.0f);
        deduction = getIntent().getFloatExtra("deduction", 0.0f);
        companySecurity = getIntent().getFloatExtra("companySecurity", 0.0f);
        companyHouseFund = getIntent().getFloatExtra("companyHouseFound", 0.0f);
    }

    private void initViews() {
        gridView = findViewById(R.id.expandableGridView);
    }

    private void setupGrid() {
        // Expanded and unfocusable so the grid lays out all its rows inside the page.
        gridView.setExpanded(true);
        gridView.setFocusable(false);

        TaxResultAdapter adapter = new TaxResultAdapter(context);
        adapter.setItems(buildItems());
        Set<Integer> selectedPositions = adapter.getSelectedPositions();

        int currentMonth = getCurrentMonth();
        // Items alternate label and value, so value index v sits at item 2v+1. Month m's net pay
        // is value 8+2m (item 17+4m) and its tax is value 9+2m (item 19+4m); with i = 4m+16 these
        // are i+1 and i+3. For March, MONTH is 2, so i is 24 and items 25 and 27 are marked; item
        // 1 is the salary value.
        int i = currentMonth * 4 + 16;//起始下标

        selectedPositions.add(i + 1);
        selectedPositions.add(i + 3);
        selectedPositions.add(1);

        // Positions are added before the adapter is attached, so the first bind already sees them.
        gridView.setAdapter(adapter);
    }

    private List<String> buildItems() {
        // The label array can hold at most 34 entries, or values[i] runs past the end; a value of
        // null adds a null item.
        String[] names = getResultStrings();
        String[] values = computeTaxValues();
        List<String> taxResultItems = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            taxResultItems.add(names[i]);
            taxResultItems.add(values[i]);
        }
        return taxResultItems;
    }

    private String[] computeTaxValues() {
        // Slots 0–7 hold the inputs, company cost and deduction, with 7 left null; 8–31 hold a net
        // pay and tax pair for each month; 32 and 33 hold the yearly sums of those pairs.
        Float[] values = new Float[34];
        values[0] = salary;
        values[1] = houseFund;//个人公积金
        values[2] = companyHouseFund;//公司公积金
        values[3] = security;//个人社保
        values[4] = companySecurity;//公司社保
        values[5] = salary + companySecurity + companyHouseFund;//公司成本
        values[6] = deduction;//抵扣费
        values[7] = null;
        int numOfMonths = 12;
        for (int i = 0; i < numOfMonths; i++) {
            float monthlyTax = getMonthlyTax(i);
            values[8 + 2 * i] = salary - monthlyTax - security - houseFund;
            values[8 + 2 * i + 1] = monthlyTax;
        }
        values[8 + 2 * numOfMonths] = 0.0f;//年度实发
        values[8 + 2 * numOfMonths + 1] = 0.0f;//年度应扣所得税
        for (int i = 0; i < numOfMonths; i++) {
            values[8 + 2 * numOfMonths] += values[8 + 2 * i];
            values[8 + 2 * numOfMonths + 1] += values[8 + 2 * i + 1];
        }

        //format
        String[] strValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                strValues[i] = null;
            } else {
                // Whole numbers print with no decimals and others with one, so 1234.0 shows as
                // "1234" and 1234.56 as "1234.6".
                boolean justInteger = Math.floor(values[i]) == values[i];
                strValues[i] = String.format("%." + (justInteger ? 0 : 1) + "f", values[i]);
            }
        }

        return strValues;
    }

    private float getMonthlyTax(int currentMonth) {
        // Below 5000 the tax is 0 for every month, whatever the deductions.
        if (salary < 5000) {
            return 0.0f;
        }

        float monthlyTax;
        // With salary 20000, security 2000, fund 1000 and deduction 0, the monthly taxable amount
        // is 12000. Month 2 gives 1080 − 720 = 360, while month 3 reaches 48000 cumulative at 10%
        // minus 2520, which is 2280, so its tax is 2280 − 1080 = 1200.
        if (currentMonth > 0) {
            float currentCumulative = getCumulativeTax(currentMonth);
            float pastCumulative = getCumulativeTax(currentMonth - 1);
            monthlyTax = currentCumulative - pastCumulative;
        } else {
            monthlyTax = getCumulativeTax(0);
        }

        return monthlyTax;
    }

    private float getCumulativeTax(int currentMonth) {
        //累计预扣
        float 累计应纳税所得额 = Math.max(0.0f, (salary - security - houseFund - deduction - 5000) * (currentMonth + 1));
        float[] bracket = getTaxBracket(累计应纳税所得额);
        // bracket[0] is the rate and bracket[1] the quick deduction subtracted from the product.
        return 累计应纳税所得额 * bracket[0] - bracket[1];
    }

    private String[] getResultStrings() {
        return context.getResources().getStringArray(R.array.tax_result);
    }

    private int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Calendar.MONTH is 0-based, so January gives 0, which matches the month index used in
        // computeTaxValues.
        return calendar.get(Calendar.MONTH);
    }

    private float[] getTaxBracket(float accumulativeTaxable) {
        // Upper bounds are inclusive: 36000 is taxed at 3%, while 36000.5 moves to 10%.
        if (accumulativeTaxable <= 36000) {
            return new float[]{0.03f, 0};
        } else if (accumulativeTaxable <= 144000) {
            return new float[]{0.1f, 2520};
        } else if (accumulativeTaxable <= 300000) {
            return new float[]{0.2f, 16920};
        } else if (accumulativeTaxable <= 420000) {
            return new float[]{0.25f, 31920};
        } else if (accumulativeTaxable <= 660000) {
            return new float[]{0.3f, 52920};
        } else if (accumulativeTaxable <= 960000) {
            return new float[]{0.35f, 85920};
        } else {
            return new float[]{0.45f, 181920};
        }
    }


}
