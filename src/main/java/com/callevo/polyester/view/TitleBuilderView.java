/*
 * Looks up the three title bar views once, either under an activity's title_bar view or under a
 * given root. It exposes chainable setters that each return this, so a screen can configure its
 * bar in one expression. The root must contain all three ids, because the views are used without
 * checks.
 */
package com.callevo.polyester.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.polyester.R;

/**
 * Fills the title bar (layout layout_title_bar) that a screen's layout includes: left image,
 * middle title and right text. The left image and right text show once they are set.
 */
public class TitleBuilderView {
    private final ImageView left_imageview;
    private final TextView middle_textview;
    private final TextView right_textview;

    public TitleBuilderView(Activity activity) {
        this(activity.findViewById(R.id.title_bar));
    }

    public TitleBuilderView(View root) {
        left_imageview = root.findViewById(R.id.title_left_imageview);
        middle_textview = root.findViewById(R.id.title_middle_textview);
        right_textview = root.findViewById(R.id.title_right_textview);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener goes on the left image view; no left text view is looked up.
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    /**
     * Hands callers the right text view itself, for changes the setters don't cover, such as its
     * colour or hiding it again.
     */
    public TextView getRight_textview() {
        return right_textview;
    }
}
