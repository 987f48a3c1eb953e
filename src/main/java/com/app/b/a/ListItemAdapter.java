/*
 * Backs a list widget with a list of items, building each row through getView. getView reuses or
 * inflates a row view, keeps one ItemViewHolder in the view's tag, and refreshes the holder's
 * position and layout id. It then calls onItemViewCreated for newly inflated rows and bindItem for
 * every row. getCount treats a null list as empty until setItems is called.
 */
package com.app.b.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.demo.mjb.R;

import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected String tag = getClass().getSimpleName();
    protected Context context;
    protected List<T> items;


    public ListItemAdapter(Context context) {
        this.context = context;
    }


    protected abstract int getLayoutId(int position);

    @Override
    public T getItem(int position) {
        // getDataPosition maps the row position to a list index; by default they are equal, so row
        // 3 reads items.get(3).
        return items.get(getDataPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        int layoutId = getLayoutId(position);
        if (layoutId == -1) {
            return null;
        }
        boolean creating = convertView == null;
        if (creating) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }

        // A reused view with no holder in its tag still gets one here, so the code below always
        // has a holder.
        if (convertView.getTag(R.id.view_holder) == null) {
            viewHolder = new ItemViewHolder(context);
            viewHolder.setItemView(convertView);
            convertView.setTag(R.id.view_holder, viewHolder);//将Holder存储到convertView中
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag(R.id.view_holder);
        }
        viewHolder.setPosition(position);
        viewHolder.setLayoutId(layoutId);

        // Runs once per inflated view, before its first bind. bindItem runs on every call.
        if (creating) {
            onItemViewCreated(viewHolder, position);
        }
        bindItem(viewHolder, position);
        return viewHolder.getItemView();
    }

    protected void onItemViewCreated(ItemViewHolder viewHolder, int position) {
    }

    protected abstract void bindItem(ItemViewHolder viewHolder, int position);

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    protected int getDataPosition(int position) {
        return position;
    }
}
