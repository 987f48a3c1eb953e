/*
 * Holds one list row's root view, its position and its layout id, and caches child view lookups by
 * id so repeated binds skip findViewById.
 */
package com.app.b.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class ItemViewHolder {

    protected View itemView;
    protected Context context;
    private SparseArray<View> views;
    private int state = -1;
    private int position = -1;
    private int layoutId;

    public ItemViewHolder(Context context) {
        this.context = context;
        views = new SparseArray<>();
    }

    /**
     * Requires setItemView first. A null result is cached as null and searched again on the next
     * call; the unchecked cast fails at the caller if T is wrong.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = getItemView().findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
