/*
 * Declares a screen that adds nothing to what TitleActivity provides.
 */
package com.callevo.polyester.ui.activity.setup;

import com.callevo.polyester.base.TitleActivity;

public class FeedBackActivity extends TitleActivity {
}
