/*
 * A screen with no members of its own beyond TitleActivity's.
 */
package com.callevo.polyester.ui.activity.user;

import com.callevo.polyester.base.TitleActivity;

public class PersonalInfoActivity extends TitleActivity {
}
