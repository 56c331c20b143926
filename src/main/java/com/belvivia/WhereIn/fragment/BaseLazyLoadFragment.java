package com.belvivia.WhereIn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getContentViewId() and hands the view to initView; initData runs once per view, the
 * first time the page is both resumed and visible (pagers that resume only the current page, and
 * pagers that set the visible hint).
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        loaded = false;
        initView(view);
        return view;
    }

    protected abstract int getContentViewId();

    protected void initView(View view) {
    }

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (!loaded && isResumed() && getUserVisibleHint()) {
            loaded = true;
            initData();
        }
    }
}
