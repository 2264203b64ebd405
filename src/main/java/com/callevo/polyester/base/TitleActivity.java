/*
 * Default screen base: a subclass can swap the layout through initLayout and add to the title bar
 * by overriding initTitle after calling super.
 */
package com.callevo.polyester.base;

import com.callevo.polyester.R;
import com.callevo.polyester.view.TitleBuilderView;

/**
 * A screen of the larger program that this part only opens: its title bar with a back arrow and
 * its title, the caller's "title" extra where it gives one, else the screen's label.
 */
public class TitleActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_title;
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        // Tapping the back arrow calls finish(), which closes only this screen.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(title != null ? title : getTitle().toString())
                .setLeftTextOrImageListener(v -> finish());
    }
}
