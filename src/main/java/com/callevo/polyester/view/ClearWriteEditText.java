/*
 * Shows the clear drawable in the right compound slot whenever the text is non-empty and hides it
 * when the text is empty, driven by a text watcher. Lifting a finger over the right padding area,
 * which holds that drawable, empties the text. The watcher then hides the icon again.
 */
package com.callevo.polyester.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box with a clear icon at its right end while it holds text; tapping the icon empties it.
 */
public class ClearWriteEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // setCompoundDrawables draws a drawable at its own bounds, so without this line the icon
        // would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        setCompoundDrawables(null, null, visible ? mClearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // getTotalPaddingRight includes the drawable's width. For example, with a width of 300 and
        // a total right padding of 60, a lift at any x above 240 clears. Returning true consumes
        // that ACTION_UP, so the box does not also treat it as a normal tap.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
