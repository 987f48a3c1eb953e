/*
 * Renames BaseFragment's hooks. hasToolbar decides the title bar and onInitView receives the
 * content container, so tab fragments implement only onInitView.
 */
package com.app.business.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * BaseFragment under the names the main tabs use.
 */
public abstract class BaseMainFragment extends BaseFragment {

    protected abstract void onInitView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /**
     * Defaults to true, which keeps the title bar visible.
     */
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean showTitleBar() {
        return hasToolbar();
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInitView(inflater, container, savedInstanceState);
    }
}
