/*
 * Converts an amount typed in a base currency into a target currency and shows both currencies'
 * flags, codes and names. The name table is read once from a bundled asset on a background thread
 * into a static map. Rates can come from three sources: the network, a cached copy of the last
 * network result, or a bundled default file. Whichever rate set is applied last fills rateMap, but
 * a result loaded from cache or file is ignored once a network result has been applied. Picking a
 * currency launches CurrencyPickerActivity, and its result comes back through onActivityResult.
 * Every change of code, amount or data funnels into updateConversion.
 */
package com.app.business.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.ExchangeResultObj;
import com.app.bean.StateObj;
import com.app.business.main.BaseFragment;
import com.app.callback.JsonCallback;
import com.app.util.CollectionUtil;
import com.app.util.ResourceUtil;
import com.app.util.PreferenceHelper;
import com.app.util.common.NetworkUtil;
import com.app.util.common.ToastUtil;
import com.app.view.BandView;
import com.demo.mjb.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateFragment extends BaseFragment {

	/**
	 * This is the default pair shown before the user picks. onActivityResult and the swap button
	 * replace these codes.
	 */
	private String baseCode = "USD";
	private String exchangeCode = "CNY";

	private TextView baseChineseName, baseEnglishName,
			exchangeChineseName, exchangeEnglishName,
			exchangeOutput;
	private ImageView baseFlag, exchangeFlag;
	private EditText baseInput;
	private BandView baseBand, exchangeBand;

	private View baseCurrencyContainer, exchangeCurrencyContainer,
			swapButton;

	/**
	 * The map is static, so the translations loaded once are shared by every instance of this
	 * fragment. It stays null until the background read finishes or if that read fails.
	 */
	private static Map<String, StateObj> stateMap;
	/**
	 * Rates are keyed by the currency code taken from the part of each entry's name after "/".
	 * applyExchangeResult replaces the whole map.
	 */
	private Map<String, ExchangeResultObj.ListBean.ResourcesBean.ResourceBean.FieldsBean>
			rateMap;
	/**
	 * Set when a network result is applied, so a cached or bundled result that finishes later
	 * cannot replace fresher rates.
	 */
	private boolean resultLoaded;

	/**
	 * Returns null both before the translations are loaded and for a code missing from the table.
	 */
	public static String getCurrencyName(String shortName) {
		if (CollectionUtil.isEmpty(stateMap))
			return null;
		StateObj state = stateMap.get(shortName);
		return state != null
				? state.getCurrencyName() : null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK &&
				data.hasExtra(PAR_ITEM)) {
			StateObj newState = (StateObj) data.
					getSerializableExtra(PAR_ITEM);
			// The request code tells which side the picked currency replaces.
			if (requestCode == REQ_BASE_STATE) {
				baseCode = newState.getShortName();
				updateConversion();
			} else if (requestCode == REQ_EXCHANGE_STATE) {
				exchangeCode = newState.getShortName();
				updateConversion();
			}
		}
	}

	@Override
	protected boolean showTitleBar() {
		return false;
	}

	private static final int
			REQ_BASE_STATE = 1,
			REQ_EXCHANGE_STATE = 2;
	private static final String PAR_ITEM = "item";

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container,
	                 Bundle savedInstanceState) {
		this.setContentLayout(R.layout.frament_exchange_rate);
		this.bindViews(container);
		this.bindListeners();
		this.loadData();
	}

	/**
	 * showLoading runs first. The translation read, network request and cache read then run at the
	 * same time, and each calls updateConversion when its data arrives.
	 */
	private void loadData() {
		this.showLoading();
		this.loadStateTranslations();
		this.fetchRemoteRates();
		this.loadCachedRates();
	}

	private void bindListeners() {
		swapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed amount stays the same, so the result is recomputed in the other
				// direction.
				String temp = baseCode;
				baseCode = exchangeCode;
				exchangeCode = temp;
				updateConversion();
			}
		});
		View.OnClickListener baseClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker only opens once translations are loaded, because its list is built
				// from stateMap's values.
				if (!CollectionUtil.isEmpty(stateMap))
					CurrencyPickerActivity.start(getActivity(),
							ExchangeRateFragment.this,
							new ArrayList<>(stateMap.values()),
							REQ_BASE_STATE);
			}
		};
		baseCurrencyContainer.setOnClickListener(baseClickListener);
		View.OnClickListener exchangeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CollectionUtil.isEmpty(stateMap))
					CurrencyPickerActivity.start(getActivity(),
							ExchangeRateFragment.this,
							new ArrayList<>(stateMap.values()),
							REQ_EXCHANGE_STATE);
			}
		};
		exchangeCurrencyContainer.setOnClickListener(exchangeClickListener);
		baseInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s,
			                              int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s,
			                          int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, including clearing the field, recomputes the output at once.
				updateConversion();
			}
		});
		baseBand.getSmallButton().setVisibility(View.VISIBLE);
		baseBand.getSmallButton().setText(R.string.pick_more);
		baseBand.setOnClickListener(baseClickListener);
		exchangeBand.getSmallButton().setVisibility(View.VISIBLE);
		exchangeBand.getSmallButton().setText(R.string.pick_more);
		exchangeBand.setOnClickListener(exchangeClickListener);
	}

	private double parseAmount(EditText editText) {
		Editable text = editText.getText();
		// An empty field counts as an amount of zero.
		if (text.length() <= 0)
			return 0;
		try {
			return Double.parseDouble(text.toString());
		} catch (NumberFormatException e) {
			// Incomplete input such as "." counts as zero
			return 0;
		}
	}

	private float getRate(String baseCode, String exchangeCode,
	                      Map<String, ExchangeResultObj.ListBean.ResourcesBean.ResourceBean.FieldsBean> map) {
		ExchangeResultObj.ListBean.ResourcesBean.ResourceBean.FieldsBean baseFields = map.get(baseCode),
				exchangeFields = map.get(exchangeCode);
		// The rate is the exchange price divided by the base price. For example, base "1.0" and
		// exchange "7.2" give 7.2, so an amount of 10 converts to 72. If either code has no entry,
		// the rate is 0.
		return baseFields != null && exchangeFields != null ? (Float.parseFloat(exchangeFields.getPrice())
				/ Float.parseFloat(baseFields.getPrice()))
				: 0;
	}

	private void loadStateTranslations() {
		// The read runs only while the static map is unset, and the main-thread post refreshes the
		// names once it has loaded.
		if (stateMap == null) {
			new Thread() {
				@Override
				public void run() {
					stateMap = readStateJson("stateTranslate.json");
					new Handler(Looper.getMainLooper()).
							post(new Runnable() {
								@Override
								public void run() {
									updateConversion();
								}
							});
				}
			}.start();
		}
		// This runs at once, so codes, flags and rates show before the names are loaded; the name
		// labels stay null until the post above runs.
		this.updateConversion();
	}

	/**
	 * The asset must be a JSON array of arrays of objects, each with countryName, currencyName and
	 * shortName. The LinkedHashMap keeps file order, and a repeated shortName replaces the earlier
	 * entry. On a read or parse error this returns null, so stateMap stays unset and the next
	 * loadStateTranslations tries again.
	 */
	private Map<String, StateObj> readStateJson(String assetPath) {
		InputStream inputStream = null;
		ByteArrayOutputStream out = null;
		try {
			inputStream = this.getContext().getResources().getAssets().open(assetPath);
			byte[] buffer = new byte[1024];
			out = new ByteArrayOutputStream();
			int hasRead = 0;
			// read returns -1 at end of stream. Each chunk writes only the hasRead bytes actually
			// filled.
			while ((hasRead = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, hasRead);
			}
			out.close();
			inputStream.close();
			Map<String, StateObj> map = new LinkedHashMap<>();
			JSONArray jsonArray = new JSONArray(out.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray jsonArray2 = jsonArray.getJSONArray(i);
				for (int j = 0; j < jsonArray2.length(); j++) {
					JSONObject jsonObject = jsonArray2.getJSONObject(j);
					StateObj state = new StateObj();
					state.setCountryName(jsonObject.getString("countryName"));
					state.setCurrencyName(jsonObject.getString("currencyName"));
					String shortName = jsonObject.getString("shortName");
					state.setShortName(shortName);
					map.put(shortName, state);
				}
			}
			return map;
		} catch (IOException e) {
			e.printStackTrace();
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the asset the same way as readStateJson and hands the text to Gson. It returns null
	 * when the asset cannot be read.
	 */
	private ExchangeResultObj readExchangeJson(String assetPath) {
		InputStream inputStream = null;
		ByteArrayOutputStream out = null;
		try {
			inputStream = this.getContext().getResources().
					getAssets().open(assetPath);
			byte[] buffer = new byte[1024];
			out = new ByteArrayOutputStream();
			int hasRead = 0;
			while ((hasRead = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, hasRead);
			}
			out.close();
			inputStream.close();
			return new Gson().fromJson(out.toString(),
					ExchangeResultObj.class);
		} catch (IOException e) {
			e.printStackTrace();
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return null;
	}

	private void loadCachedRates() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The cache is the JSON that fetchRemoteRates stores after a successful request.
				// Without it, the bundled default rates are used.
				String jsonData = PreferenceHelper.
						getString("exchangeCache", null);
				final ExchangeResultObj result = jsonData != null
						? new Gson().fromJson(jsonData,
						ExchangeResultObj.class)
						: readExchangeJson("defaultExchange.json");
				final Activity activity = getActivity();
				// Nothing is applied if the fragment is no longer attached to an activity.
				if (activity == null)
					return;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// This flag is read on the main thread, the same thread that sets it on
						// network success, so a network result that arrived first is not
						// overwritten.
						if (!resultLoaded)
							applyExchangeResult(result);
					}
				});
			}
		}.start();
	}

	private void applyExchangeResult(ExchangeResultObj result) {
		this.hideLoading();
		List<ExchangeResultObj.ListBean.ResourcesBean>
				resources = result.getList().getResources();
		Map<String, ExchangeResultObj.ListBean.ResourcesBean.ResourceBean.FieldsBean>
				map = new LinkedHashMap<>();
		String key;
		for (ExchangeResultObj.ListBean.ResourcesBean resourcesBean : resources) {
			key = null;
			// For example, a name of "USD/CNY" gives the key "CNY". Names without "/" are skipped,
			// and a later entry with the same key replaces the earlier one.
			String[] split = resourcesBean.getResource().
					getFields().getName().split("/");
			if (split.length > 1) {
				key = split[1];
			}
			if (key != null)
				map.put(key,
						resourcesBean.getResource().getFields());
		}
		rateMap = map;
		this.updateConversion();
	}

	private void fetchRemoteRates() {
		final Activity activity = getActivity();
		NetworkUtil.request(activity,
				"http://rates.example/other_all",
				new JsonCallback<ExchangeResultObj>(ExchangeResultObj.class) {
					@Override
					public void onSuccess(String response,
					              final ExchangeResultObj result,
					              int code) {
						// The callback is dropped if the fragment was detached while the request
						// was running.
						if (getActivity() == null)
							return;
						if (result != null
								&& result.getList() != null &&
								!CollectionUtil.isEmpty(result.getList().getResources())) {
							// Set before applying, so a cache load still pending will skip its own
							// result.
							resultLoaded = true;
							applyExchangeResult(result);
							// The result is saved as JSON off the main thread for loadCachedRates
							// to use on a later load.
							new Thread() {
								@Override
								public void run() {
									super.run();
									PreferenceHelper.putString("exchangeCache",
											new Gson().toJson(result));
								}
							}.start();
						}
					}

					@Override
					public void onFailure(String message, int code) {
						// Failure only hides the spinner and shows a toast. Any rates already
						// applied from the cache or default file stay on screen.
						hideLoading();
						ToastUtil.showNetworkError();
					}
				});
	}

	private void bindViews(ViewGroup container) {
		baseFlag = container.findViewById(R.id.ivBaseImage);
		baseInput = container.findViewById(R.id.etBaseInput);
		baseEnglishName = container.findViewById(R.id.tvBaseEnglishName);
		baseChineseName = container.findViewById(R.id.tvBaseChineseName);
		exchangeFlag = container.findViewById(R.id.ivExchangeImage);
		exchangeEnglishName = container.findViewById(R.id.tvExchangeEnglishName);
		exchangeChineseName = container.findViewById(R.id.tvExchangeChineseName);
		exchangeOutput = container.findViewById(R.id.tvExchangeOutput);
		swapButton = container.findViewById(R.id.btSwap);
		baseCurrencyContainer = container.findViewById(R.id.vgBaseCurrency);
		exchangeCurrencyContainer = container.findViewById(R.id.vgExchangeCurrency);
		baseBand = container.findViewById(R.id.bandBaseCurrency);
		exchangeBand = container.findViewById(R.id.bandExchangeCurrency);
	}

	@Override
	protected void onReload() {
		// A reload refetches only network rates. The cache and the translations are not read
		// again.
		super.onReload();
		this.showLoading();
		this.fetchRemoteRates();
	}

	private void updateConversion() {
		this.updateBaseDisplay(baseCode);
		this.updateExchangeDisplay(exchangeCode);
		double input = parseAmount(baseInput);
		// With no rates loaded, the rate and the output are 0, which prints as "0".
		double rate;
		if (!CollectionUtil.isEmpty(rateMap))
			rate = getRate(baseCode, exchangeCode, rateMap);
		else
			rate = 0;
		double exchange = input * rate;
		// Whole amounts are shown without decimals
		String amountFormat =
				"%." + (Math.floor(exchange) == exchange ? 0 : 2) + "f";
		// For example, 14.0 uses "%.0f" and prints "14", while 14.4 uses "%.2f" and prints
		// "14.40". Locale.US keeps "." as the decimal separator.
		setOutputText(String.format(Locale.US, amountFormat, exchange));
	}

	private void updateBaseDisplay(String currencyCode) {
		// The drawable name is built from the code, so "USD" looks up "state_usd".
		int baseDrawable = ResourceUtil.getDrawableId(baseFlag.getContext(),
				"state_" + currencyCode.toLowerCase(Locale.ROOT));
		baseFlag.setImageResource(baseDrawable);
		baseEnglishName.setText(currencyCode.toUpperCase());
		// This may set null when translations are not loaded or the code is unknown.
		baseChineseName.setText(getCurrencyName(currencyCode));
	}

	private void updateExchangeDisplay(String currencyCode) {
		int exchangeDrawable = ResourceUtil.getDrawableId(exchangeFlag.getContext(),
				"state_" + currencyCode.toLowerCase(Locale.ROOT));
		exchangeFlag.setImageResource(exchangeDrawable);
		exchangeEnglishName.setText(currencyCode.toUpperCase());
		exchangeChineseName.setText(getCurrencyName(currencyCode));
	}

	private void setOutputText(String text) {
		exchangeOutput.setText(text);
	}
}
