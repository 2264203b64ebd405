/*
 * An activity that adds nothing to TitleActivity and takes its behaviour unchanged.
 */
package com.callevo.polyester.video.activity;

import com.callevo.polyester.base.TitleActivity;

public class MyVideoActivity extends TitleActivity {
}
