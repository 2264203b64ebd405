/*
 * Declares no members of its own; all its behaviour comes from TitleActivity.
 */
package com.callevo.polyester.video.activity;

import com.callevo.polyester.base.TitleActivity;

public class VideoCollectionActivity extends TitleActivity {
}
