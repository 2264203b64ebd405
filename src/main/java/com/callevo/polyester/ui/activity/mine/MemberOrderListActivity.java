/*
 * Has no behaviour of its own; TitleActivity supplies its layout and its title bar.
 */
package com.callevo.polyester.ui.activity.mine;

import com.callevo.polyester.base.TitleActivity;

public class MemberOrderListActivity extends TitleActivity {
}
