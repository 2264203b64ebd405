/*
 * Static fields shared across the whole app: they are set before a share and read when its result
 * comes back, and they stay null until set.
 */
package com.callevo.polyester.wxapi;

/**
 * What the last share was about, for the share callback: the item's id and its module.
 */
public class WXCallBack {
    public static String detailsId;
    public static String moduleType;
}
