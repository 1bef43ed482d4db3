/*
 * Eleven int constants, valued 1 through 11, name the feed display styles; the values carry no
 * layout themselves, so code that branches on a style compares against these numbers.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.digging;

/**
 * 信息流的样式定义
 */


public class DiggingContent {
    public static final int SHOW_TYPE_ONE = 1;
    public static final int SHOW_TYPE_TWO = 2;
    public static final int SHOW_TYPE_THREE = 3;
    public static final int SHOW_TYPE_FOUR = 4;
    public static final int SHOW_TYPE_FIVE = 5;
    public static final int SHOW_TYPE_SIX = 6;
    public static final int SHOW_TYPE_SEVEN = 7;
    public static final int SHOW_TYPE_EIGHT = 8;
    public static final int SHOW_TYPE_NINE = 9;
    public static final int SHOW_TYPE_TEN = 10;
    public static final int SHOW_TYPE_ELEVEN = 11;
}
