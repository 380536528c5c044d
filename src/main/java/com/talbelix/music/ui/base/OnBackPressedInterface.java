/*
 * Lets an implementer act on a back key press, answering with a boolean.
 */
package com.talbelix.music.ui.base;

/**
 * 处理返回按键事件的接口
 */
public interface OnBackPressedInterface {
    boolean onBackPressed();
}
