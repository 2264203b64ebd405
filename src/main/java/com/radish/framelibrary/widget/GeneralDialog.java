/*
 * Inflates dialog_general in the constructor, so the three text views exist before any setter
 * runs. The buttons are text views whose click listeners call back with the dialog itself. A
 * button with no listener does nothing, not even dismiss. Setting a listener a second time
 * replaces the first.
 */
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.callevo.polyester.R;

/**
 * A message with two buttons: sure (yes) and cure (cancel). Each button hands the dialog to its
 * listener, which decides whether to dismiss it.
 */
public class GeneralDialog extends Dialog {
    private final TextView mContentTv;
    private final TextView mYesTv;
    private final TextView mCureTv;

    /**
     * Receives the dialog rather than a view, so a listener can dismiss or change the dialog
     * without holding its own reference.
     */
    public interface OnButtonClickListener {
        void onClick(GeneralDialog dialog);
    }

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_general);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mYesTv = findViewById(R.id.dialog_yes_tv);
        mCureTv = findViewById(R.id.dialog_cure_tv);
    }

    public void setContentTxt(String content) {
        mContentTv.setText(content);
    }

    public void setYesTxt(String yes) {
        mYesTv.setText(yes);
    }

    public void setCureTxt(String cure) {
        mCureTv.setText(cure);
    }

    public void setOnSureButtonClickListener(OnButtonClickListener listener) {
        mYesTv.setOnClickListener(v -> listener.onClick(this));
    }

    public void setOnCureButtonClickListener(OnButtonClickListener listener) {
        mCureTv.setOnClickListener(v -> listener.onClick(this));
    }
}
