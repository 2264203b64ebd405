/*
 * An empty screen class; all of its behaviour comes from TitleActivity unchanged.
 */
package com.callevo.polyester.ui.activity.offer;

import com.callevo.polyester.base.TitleActivity;

public class ReleaseOfferActivity extends TitleActivity {
}
