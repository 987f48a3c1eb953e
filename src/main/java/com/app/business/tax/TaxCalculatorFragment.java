/*
 * Collects a salary, a housing-fund rate and optional special deductions, then hands derived
 * insurance and housing-fund amounts to the result screen. Typing a salary fills in a clamped
 * insurance base, the seek bar sets the fund rate, and five spinners each pick one amount from
 * paired label and value arrays. The calculate button checks the salary, sums the selected amounts
 * when the include option is checked, and captures every input in a runnable. That runnable runs
 * at once, or only after a rewarded video ad closes when the ad config is valid and the user
 * agrees in a dialog.
 */
package com.app.business.tax;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bean.custom.RewardAdConfig;
import com.app.business.about.AboutActivity;
import com.app.business.main.BaseMainFragment;
import com.app.business.tax.result.TaxResultActivity;
import com.app.listener.DialogClickListener;
import com.app.pm.ads.api.reward.RewardVideoAd;
import com.app.pm.ads.api.reward.RewardVideoAdListener;
import com.app.pm.ads.api.reward.RewardVideoAdLoader;
import com.app.pm.ads.load.callback.AdError;
import com.app.pm.ads.load.callback.AdLoadCallback;
import com.app.pm.ads.supplier.AdSupplier;
import com.app.pm.ads.supplier.toutiao.reward.TTRewardVideoAdLoader;
import com.app.util.ActivityUtil;
import com.app.util.common.AdConfigUtil;
import com.app.util.common.DialogUtil;
import com.app.util.common.ToastUtil;
import com.app.view.LoadingDialog;
import com.demo.mjb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaxCalculatorFragment extends BaseMainFragment {

    /**
     * Each label array pairs index for index with the float array after it; buildItems zips them
     * into spinner items, and index 0 is the zero-amount choice in every pair, which the house
     * listeners treat as nothing selected.
     */
    public static String[] childFeedNames = new String[]{"不符合扣除0元", "一个孩子，夫妻各扣除500元", "一个孩子，仅由一方扣除1000元",
            "两个孩子，夫妻各扣除1000元", "两个个孩子，仅由一方扣除2000元"};
    public static float[] childFeedDeductions = new float[]{0, 500, 1000, 1000, 2000};

    public static String[] continuingEducationNames = new String[]{"不符合扣除0元", "接受学历教育中，扣除400元"};
    public static float[] continuingEducationDeductions = new float[]{0f, 400f};

    /**
     * Backs the parents-feed spinner; eleven labels match eleven amounts, so any selected position
     * indexes both.
     */
    public static String[] siblingSupportNames = new String[]{"不符合扣除0元", "十兄弟姐妹分摊，扣除200元", "九兄弟姐妹分摊，扣除222.2元",
            "八兄弟姐妹分摊，扣除250元", "七兄弟姐妹分摊，扣除285.7元", "六兄弟姐妹分摊，扣除333.3元", "五兄弟姐妹分摊，扣除400元",
            "四兄弟姐妹分摊，扣除500元", "三兄弟姐妹分摊，扣除666.7元", "两兄弟姐妹分摊，扣除1000元", "独生子女，扣除2000元"};
    public static float[] siblingSupportDeductions = new float[]{0, 200, 222.2f, 250, 285.7f, 333.3f, 400, 500, 666.7f, 1000, 2000};

    public static String[] houseLoanNames = new String[]{"不符合扣除0元", "夫妻各扣除500元", "仅由一方扣除1000元"};
    public static float[] houseLoanDeductions = new float[]{0, 500f, 1000f};

    public static String[] houseRentNames = new String[]{"不符合扣除0元", "所在城市人户籍口少于100万，扣除800元",
            "所在城市人户籍口超过100万，扣除1100元", "直辖市、省会城市、计划单列市等，扣除1500元"};
    public static float[] houseRentDeductions = new float[]{0, 800F, 1100F, 1500F};

    /**
     * Its checked button decides both whether the deduction panel is visible and whether the
     * spinners are summed on calculate.
     */
    private RadioGroup deductionRadioGroup;

    private View deductionGroup;

    private Spinner childFeedSpinner;
    private Spinner continuingEducationSpinner;
    private Spinner parentsFeedSpinner;
    private Spinner houseLoanSpinner;
    private Spinner houseRentSpinner;

    private View calcButton;

    private EditText salaryInput;
    /**
     * Holds the insurance base as text written by the salary watcher; calculate parses it back
     * with Integer.parseInt, so only whole digits may be written here.
     */
    private TextView securityBaseText;
    private SeekBar houseFundSeekBar;
    private TextView houseFundRateText;

    private View aboutView;

    @Override
    protected void onInitView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // setupViews dereferences the fields that bindViews assigns, so the layout must be set,
        // then bound, then wired, in this order.
        setContentLayout(R.layout.fragment_tax);

        bindViews(parent);
        setupViews();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    private void setupViews() {
        deductionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding the panel keeps the spinner selections; they are just ignored on
                // calculate unless rbInclude is checked.
                deductionGroup.setVisibility(checkedId == R.id.rbInclude ? View.VISIBLE : View.GONE);
            }
        });
        houseLoanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loan and rent deductions exclude each other: picking a nonzero loan while a
                // nonzero rent is selected resets rent to index 0. If that reset fires the rent
                // listener, position 0 fails its first test, so the two listeners never bounce
                // back and forth.
                if (position != 0 && houseRentSpinner.getSelectedItemPosition() != 0) {
                    ToastUtil.show(R.string.house_deduction_select_one_only);
                    houseRentSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        houseRentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the loan listener: a nonzero rent clears a nonzero loan back to index
                // 0.
                if (position != 0 && houseLoanSpinner.getSelectedItemPosition() != 0) {
                    ToastUtil.show(R.string.house_deduction_select_one_only);
                    houseLoanSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each spinner holds a DeductionAdapter, which the calculate handler casts back to read
        // the selected amount.
        childFeedSpinner.setAdapter(new DeductionAdapter(getContext(), buildItems(childFeedNames, childFeedDeductions)));
        continuingEducationSpinner.setAdapter(new DeductionAdapter(getContext(), buildItems(continuingEducationNames, continuingEducationDeductions)));
        parentsFeedSpinner.setAdapter(new DeductionAdapter(getContext(), buildItems(siblingSupportNames, siblingSupportDeductions)));
        houseLoanSpinner.setAdapter(new DeductionAdapter(getContext(), buildItems(houseLoanNames, houseLoanDeductions)));
        houseRentSpinner.setAdapter(new DeductionAdapter(getContext(), buildItems(houseRentNames, houseRentDeductions)));

        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here; text that is not yet a number, such as a lone sign, is
                // caught further down when parsing.
                if (salaryInput.getText().length() == 0) {
                    ToastUtil.show(R.string.input_ur_salary_plz);
                    return;
                }

                float deduction = 0;

                // Each selected position indexes the adapter's item list directly. Example: one
                // child split (500) + education (400) + only child (2000) + loan by one party
                // (1000) + no rent (0) gives 3900.
                if (deductionRadioGroup.getCheckedRadioButtonId() == R.id.rbInclude) {
                    Spinner[] spinners = new Spinner[]{childFeedSpinner, continuingEducationSpinner,
                            parentsFeedSpinner, houseLoanSpinner, houseRentSpinner};
                    for (Spinner spinner : spinners) {
                        DeductionAdapter adapter = (DeductionAdapter) spinner.getAdapter();
                        DeductionAdapter.DeductionItem item = adapter.getItems().get(spinner.getSelectedItemPosition());
                        deduction += item.value;
                    }
                }
                final float salary;
                try {
                    salary = Float.parseFloat(salaryInput.getText().toString());
                } catch (NumberFormatException e) {
                    // Only a sign or a point so far, e.g. "-" or ".".
                    ToastUtil.show(R.string.input_ur_salary_plz);
                    return;
                }
                // Percent becomes a fraction: progress 7 gives rate 12, so 0.12 here.
                final float houseFundRate = (float) (getHouseFundRate() * 0.01);
                // An empty base, as the watcher leaves it for empty or partial input, counts as 0.
                final float securityBase = securityBaseText.getText().length() == 0
                        ? 0
                        : Integer.parseInt(securityBaseText.getText().toString());
                // Copied into a final so the runnable can capture it, since deduction is
                // reassigned in the loop.
                final float totalDeduction = deduction;

                // The runnable freezes the values read at click time, so edits made while the
                // dialog or ad is up do not change the result.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        showTaxResult(salary, securityBase, houseFundRate, totalDeduction);
                    }
                };

                // 加载广告配置信息
                final RewardAdConfig config = AdConfigUtil.loadRewardAdConfig();
                // With a valid config the result comes only through the ad path; cancelling the
                // dialog drops this calculation.
                if (AdConfigUtil.isRewardAdValid(config)) {

                    DialogUtil.createDialog(getActivity(), null, R.string.reward_video_ad_tip, R.string.goon
                            , R.string.cancel, false, new DialogClickListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            // showRewardAd keeps the runnable and runs it when the ad closes.
                            showRewardAd(getActivity(), config, runnable);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    runnable.run();
                }
            }
        });
        salaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    float value;
                    try {
                        value = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        // Only a sign or a point so far, e.g. "-" or ".": no base yet.
                        securityBaseText.setText(null);
                        return;
                    }
                    // 低于 3387 时基数为 0，最高不超过 25401
                    int base = (int) Math.min(value < 3387 ? 0 : value, 25401);
                    // Traced: 2000 becomes 0, 10000.5 becomes 10000 after the int cast, and 30000
                    // is capped at 25401; writing whole digits keeps calculate's Integer.parseInt
                    // working.
                    securityBaseText.setText("" + base);
                } else {
                    // Clearing the salary clears the base, which calculate then reads as 0.
                    securityBaseText.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        houseFundSeekBar.setMax(7);
        houseFundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                houseFundRateText.setText(getHouseFundRate() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Moving to the maximum after the listener is attached lets it write the label for the
        // starting rate, 12% at progress 7.
        houseFundSeekBar.setProgress(houseFundSeekBar.getMax());

        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), AboutActivity.class));
            }
        });
    }

    /**
     * Loads a rewarded video with the config's app and ad IDs and runs onRewarded once it closes.
     * A loading dialog covers the wait, and both load callbacks return early if the activity is
     * destroyed. Loading happens only when the config's source is AdSupplier.TT; for any other
     * source nothing loads and onRewarded does not run.
     */
    private void showRewardAd(final FragmentActivity activity, final RewardAdConfig config, final Runnable onRewarded) {

        final String appId = config.appId;
        final String adId = config.adId;

        RewardVideoAdLoader rewardVideoAd = new TTRewardVideoAdLoader(activity, appId, adId);
        // Extra parameters handed to load together with the callback.
        HashMap<String, String> reward = new HashMap<>();
        reward.put("rewardAmount", "0"); // 本次浏览激励广告后获得的奖励
        reward.put("rewardName", "金币");
        reward.put("userId", activity.getPackageName());

        if (config.source == AdSupplier.TT) {
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();

            rewardVideoAd.load(new AdLoadCallback<RewardVideoAd>() {

                @Override
                public void onAdLoaded(int code, List<RewardVideoAd> ads) {
                    // Returning before dismiss also skips showing the ad on a destroyed screen.
                    if (ActivityUtil.isDestroyed(activity)) {
                        return;
                    }
                    loadingDialog.dismiss();
                    // Only the first loaded ad is used; its close callback, not onRewardVerify, is
                    // what leads to the result.
                    ads.get(0).setInteractionListener(new RewardVideoAdListener() {
                        @Override
                        public void onAdShow(RewardVideoAd ad) {

                        }

                        @Override
                        public void onRewardVerify(RewardVideoAd ad, boolean rewardValid, final int rewardAmount, final String rewardName) {

                        }

                        @Override
                        public void onAdClick(RewardVideoAd ad) {

                        }

                        @Override
                        public void onAdClose(RewardVideoAd ad) {

                            ToastUtil.show(R.string.ad_watch_done);
                            onRewarded.run();
                        }

                        @Override
                        public void onVideoComplete(RewardVideoAd ad) {

                        }
                    });
                    ads.get(0).show(activity);
                }

                @Override
                public void onAdFailed(int code, AdError error) {
                    if (ActivityUtil.isDestroyed(activity)) {
                        return;
                    }
                    loadingDialog.dismiss();
                    // A failed load shows a network error and never runs onRewarded, so no result
                    // appears.
                    ToastUtil.showNetworkError();
                }
            }, reward);
        }
    }

    /**
     * Derives monthly amounts from the insurance base with fixed multipliers. Traced with base
     * 10000 and rate 0.12: personal insurance 0.10199999 × 10000 + 3 ≈ 1023, housing fund 1200,
     * company insurance ≈ 3210. A zero base yields 0 for all three, since the 3 is added only for
     * a nonzero base.
     */
    private void showTaxResult(float salary, float securityBase, float houseFundRate, float deduction) {
        float securityDeduction = 0.10199999f * securityBase + (securityBase == 0 ? 0 : 3);
        float houseFundDeduction = securityBase * houseFundRate;
        float companySecurityDeduction = securityBase * 0.32099998f;

        TaxResultActivity.start(getActivity(), salary, deduction,
                securityDeduction,
                companySecurityDeduction, houseFundDeduction,
                houseFundDeduction);
    }
    
    /**
     * Looks up each widget under the given parent; an ID missing from the layout leaves its field
     * null, and setupViews would then throw on it.
     */
    private void bindViews(ViewGroup view) {
        deductionRadioGroup = view.findViewById(R.id.rgDeduction);

        deductionGroup = view.findViewById(R.id.vgDeduction);

        childFeedSpinner = view.findViewById(R.id.spDeductionChildFeed);
        continuingEducationSpinner = view.findViewById(R.id.spDeductionChildForwardEduc);
        parentsFeedSpinner = view.findViewById(R.id.spDeductionParentsFeed);
        houseLoanSpinner = view.findViewById(R.id.spDeductionHouseLoad);
        houseRentSpinner = view.findViewById(R.id.spDeductionHouseRent);

        calcButton = view.findViewById(R.id.tvCalc);

        salaryInput = view.findViewById(R.id.etSalary);
        securityBaseText = view.findViewById(R.id.tvSecurityBase);
        houseFundSeekBar = view.findViewById(R.id.sbHouseFoundRate);
        houseFundRateText = view.findViewById(R.id.tvHouseFoundRate);
        aboutView = view.findViewById(R.id.tvAbout);
    }

    /**
     * Zips parallel arrays into items; the loop runs over names, so values must be at least as
     * long. Example: the house-loan arrays give three items, the first worth 0.
     */
    private List<DeductionAdapter.DeductionItem> buildItems(String[] names, float[] values) {
        List<DeductionAdapter.DeductionItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new DeductionAdapter.DeductionItem(names[i], values[i]));
        }
        return items;
    }

    /**
     * Adds 5 to progress, so the rate is a whole percent from 5 at progress 0 to 12 at progress 7.
     */
    private int getHouseFundRate() {
        return houseFundSeekBar.getProgress() + 5;
    }
}
