/*
 * Binds the grid's string items so that labels (even positions) and values (odd positions) are
 * styled differently, and paints any position in selectedPositions with a highlighted look.
 */
package com.app.business.tax.result;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.app.b.a.ItemViewHolder;
import com.app.b.a.ListItemAdapter;
import com.demo.mjb.R;

import java.util.HashSet;
import java.util.Set;

public class TaxResultAdapter extends ListItemAdapter<String> {

    /**
     * Returned by reference, so callers add positions directly; bindItem reads it each time a cell
     * is bound.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public TaxResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        String text = items.get(position);
        TextView tvItem = holder.findView(R.id.tvItem);
        // Odd positions carry values: orange and left-aligned toward their label. Even positions
        // carry labels: black and right-aligned.
        if (position % 2 == 1) {
            tvItem.setTextColor(context.getResources().getColor(R.color.orange_text_1));
            tvItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            tvItem.setTextColor(context.getResources().getColor(R.color.black_text_1));
            tvItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // Both branches set the background and the bold flag, so a cell never keeps the highlight
        // from an earlier bind; the white text overrides the colour chosen above.
        if (selectedPositions.contains(position)) {
            holder.getItemView().setBackgroundResource(R.color.red_bg_1);
            tvItem.setTextColor(context.getResources().getColor(R.color.white));
            tvItem.getPaint().setFakeBoldText(true);
        } else {
            holder.getItemView().setBackgroundResource(R.color.white);
            tvItem.getPaint().setFakeBoldText(false);
        }

        tvItem.setText(text);
    }

    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_tax_result;
    }
}
