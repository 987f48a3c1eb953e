/*
 * Shows a searchable list of currencies handed in by the caller and returns the one the user taps.
 * start packs the list into the intent and launches this screen from a fragment, so the result
 * reaches that fragment with mode as the request code. onCreate reads the list, finds the views,
 * then attaches an adapter and a search watcher. The adapter always draws from filteredList, which
 * the watcher replaces after each edit before notifying the adapter. A tap returns RESULT_OK with
 * the chosen StateObj under "item" and closes the screen.
 */
package com.app.business.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.b.a.BaseRecyclerAdapter;
import com.app.b.a.RecyclerHolder;
import com.app.util.common.AdConfigUtil;
import com.app.bean.StateObj;
import com.demo.mjb.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class CurrencyPickerActivity extends BaseActivity {

    /**
     * The activity argument only supplies the context for the intent. The fragment makes the call,
     * so the result goes to that fragment's onActivityResult with mode as its request code.
     */
    public static void start(Activity activity, Fragment fragment, ArrayList<StateObj> list, int mode) {
        Intent intent = new Intent(activity, CurrencyPickerActivity.class);
        intent.putExtra("list", list);
        fragment.startActivityForResult(intent, mode);
    }

    private RecyclerView recyclerView;
    private EditText searchEditText;
    private BaseRecyclerAdapter adapter;
    /**
     * stateList is the full list from the intent. filteredList is what the adapter shows, and it
     * is the same list object whenever the search box is empty.
     */
    private List<StateObj> stateList, filteredList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_picker);
        // The order matters: setupList uses both lists and both views, so these must be set first.
        this.loadStates();
        this.bindViews();
        this.setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter(this.context) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((RecyclerHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                // The count is null-safe, so an intent without "list" shows an empty list.
                return filteredList == null ? 0 : filteredList.size();
            }

            @Override
            public void bindItem(RecyclerHolder holder, int position) {
                // state is final so the click listener below captures the entry bound at this
                // position.
                final StateObj state = filteredList.get(position);
                ImageView flagView = holder.findView(R.id.ivFlag);
                TextView codeView = holder.findView(R.id.tvEnglishName), nameView = holder.findView(R.id.tvChineseName);
                // The flag resource is looked up by the currency's short name.
                int drawId = AdConfigUtil.getStateDrawableId(this.activity, state.getShortName());
                flagView.setImageResource(drawId);
                codeView.setText(state.getShortName());
                nameView.setText(state.getCurrencyName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The key "item" must match the key the calling fragment reads back in
                        // onActivityResult.
                        intent.putExtra("item", state);
                        CurrencyPickerActivity.this.setResult(Activity.RESULT_OK, intent);
                        CurrencyPickerActivity.this.finish();
                    }
                });
            }

            @Override
            protected int getViewType(int i) {
                return R.layout.item_currency;
            }
        };
        recyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single character, runs the tiered search over the
                // whole stateList.
                if (s.length() > 0) {
                    //有值
                    String query = s.toString();
                    List<StateObj> lv1 = new ArrayList<>(),
                            lv2 = new ArrayList<>(),
                            lv3 = new ArrayList<>(),
                            lv4 = new ArrayList<>(),
                            lv5 = new ArrayList<>(),
                            lv6 = new ArrayList<>();
                    // The else-if chain puts each entry in its first matching tier only. The short
                    // name is compared with the upper-cased query, but currency and country names
                    // with the query as typed, so those checks are case-sensitive. For example,
                    // "n" puts "NZD" in tier 1 and "CNY" in tier 2.
                    for (StateObj obj : stateList) {
                        if (obj.getShortName().startsWith(query.toUpperCase())) {
                            //1.首写字母缩写
                            lv1.add(obj);
                        } else if (obj.getShortName().contains(query.toUpperCase())) {
                            //2.首写字母缩写包含
                            lv2.add(obj);
                        } else if (obj.getCurrencyName().startsWith(query)) {
                            //3.货币首写
                            lv3.add(obj);
                        } else if (obj.getCurrencyName().contains(query)) {
                            //4.货币包含
                            lv4.add(obj);
                        } else if (obj.getCountryName().startsWith(query)) {
                            //5.国家名字首写
                            lv5.add(obj);
                        } else if (obj.getCountryName().contains(query)) {
                            //6.国家名字包含
                            lv6.add(obj);
                        }
                    }
                    // The LinkedHashSet keeps tier order 1 to 6, and stateList order within each
                    // tier. It also drops any entry equal to one added earlier.
                    HashSet<StateObj> set = new LinkedHashSet<>();
                    set.addAll(lv1);
                    set.addAll(lv2);
                    set.addAll(lv3);
                    set.addAll(lv4);
                    set.addAll(lv5);
                    set.addAll(lv6);
                    // A new list is assigned and stateList is left untouched, so clearing the box
                    // can bring back the full list.
                    filteredList = new ArrayList<>(set);
                    adapter.notifyDataSetChanged();
                } else {
                    //无值全部显示
                    filteredList = stateList;
                    // Empty text points filteredList back at stateList, which shows every currency
                    // again.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.etSearch);
    }

    private void loadStates() {
        // The extra must be the ArrayList of StateObj that start puts under "list".
        stateList = (ArrayList<StateObj>) getIntent().getSerializableExtra("list");
        filteredList = stateList;
    }
}
