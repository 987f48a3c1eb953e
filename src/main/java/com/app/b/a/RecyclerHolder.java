/*
 * RecyclerView holder that remembers its view type and caches child views by id, so bind code can
 * call findView repeatedly without repeating findViewById.
 */
package com.app.b.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    protected final Context context;
    private int viewType;

    public RecyclerHolder(View itemView, Context context, int viewType) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
        views = new SparseArray<>();
    }

    /**
     * A lookup that returns null is stored but still counts as a miss, so it is repeated on each
     * call.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
