/*
 * Template for the app's screens: a subclass supplies the layout id and overrides only the init
 * hooks it needs, because each hook does nothing by default.
 */
package com.callevo.polyester.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from initLayout(), binds the ButterKnife fields, then runs initBundle, initView,
 * initTitle, initListener and initData in that order.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private Unbinder mUnbinder;

    protected abstract int initLayout();

    protected void initBundle() {
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it, and the hooks run after binding so they can use the bound fields.
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        initBundle();
        initView();
        initTitle();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        mUnbinder.unbind();
    }
}
