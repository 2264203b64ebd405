/*
 * Has no behaviour of its own; TitleActivity supplies its layout and its title bar.
 */
package com.callevo.polyester.ui.activity.member;

import com.callevo.polyester.base.TitleActivity;

public class MyMoreMemberListActivity extends TitleActivity {
}
