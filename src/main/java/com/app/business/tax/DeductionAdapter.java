/*
 * Wraps a list of label-and-amount pairs for spinner rows that show only the label; the fragment
 * reads the amount back by selected position and adds it to the deduction total.
 */
package com.app.business.tax;

import android.content.Context;
import android.widget.TextView;

import com.app.b.a.ItemViewHolder;
import com.app.b.a.ListItemAdapter;
import com.demo.mjb.R;

import java.util.List;

public class DeductionAdapter extends ListItemAdapter<DeductionAdapter.DeductionItem> {

    public DeductionAdapter(Context context, List<DeductionItem> items) {
        super(context);
        setItems(items);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        DeductionItem item = items.get(position);

        TextView tvItem = holder.findView(R.id.tvItem);
        tvItem.setText(item.name);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_deduction;
    }

    public static class DeductionItem {

        public String name;
        /**
         * Monthly deduction summed by the calculator; bindItem never shows it.
         */
        public float value;

        public DeductionItem(String name, float value) {
            this.name = name;
            this.value = value;
        }
    }
}
