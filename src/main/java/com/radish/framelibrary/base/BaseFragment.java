/*
 * Template for fragments: subclasses supply a layout id and four init steps, and onCreateView runs
 * those steps after inflating and binding, so ButterKnife-bound views are ready in every step.
 * onDestroyView undoes the setup by unregistering from EventBus and unbinding. After that, bound
 * fields must not be used.
 */
package com.radish.framelibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates initLayout(), binds the ButterKnife fields, then runs initBundle, initView, initListener
 * and initData in that order. Registers with EventBus while it lives when registerEventBus() says so.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private View mContentView;
    private Unbinder mUnbinder;

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected boolean registerEventBus() {
        return false;
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mContentView = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        // EventBus throws when an object registers twice, hence the check. Registering before the
        // init steps lets events posted by work started in initData reach this fragment.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initView();
        initListener();
        initData();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters whenever the fragment is registered, whatever registerEventBus returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
    }
}
