/*
 * Builds every main-tab screen from one shell layout. onCreateView inflates it, shows or hides the
 * title bar, wires the loading bar to onReload and then hands the content container to the
 * subclass. Subclasses fill the container with setContentLayout and toggle the bar with
 * showLoading and hideLoading. All three need the views that onCreateView assigns, so they work
 * only after it has run.
 */
package com.app.business.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.mjb.R;

/**
 * A title bar, a loading bar that reloads when tapped, and a content container that subclasses
 * fill through setContentLayout in onCreateContent.
 */
public abstract class BaseFragment extends Fragment {

    private ViewGroup contentContainer;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        view.findViewById(R.id.tvTitleBar).setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        contentContainer = view.findViewById(R.id.flContent);
        loadingView = view.findViewById(R.id.tvLoading);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        // Runs after contentContainer is assigned, so a setContentLayout call made from here
        // already has a parent to attach to.
        onCreateContent(inflater, contentContainer, savedInstanceState);
        return view;
    }

    protected abstract void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void setContentLayout(int layoutId) {
        // With attachToRoot true, the layout is added to the container at once; getContext is null
        // while the fragment is detached.
        LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
    }

    protected boolean showTitleBar() {
        return true;
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    protected void onReload() {
    }
}
