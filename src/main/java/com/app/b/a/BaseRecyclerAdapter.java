/*
 * Lets subclasses drive a RecyclerView by supplying only a view type per position and a bind step.
 * Every holder is a RecyclerHolder, which onBindViewHolder casts back before calling bindItem.
 */
package com.app.b.a;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    protected final Activity activity;

    public BaseRecyclerAdapter(Activity activity) {
        super();
        this.activity = activity;

    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        // The view type from getViewType arrives here and is inflated as a layout resource id, so
        // each view type must be a valid layout id.
        View view = inflateItemView(parent, viewType);
        return new RecyclerHolder(view, activity, viewType);
    }

    protected View inflateItemView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        return LayoutInflater.from(activity).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    protected abstract int getViewType(int position);

    public abstract void bindItem(RecyclerHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
