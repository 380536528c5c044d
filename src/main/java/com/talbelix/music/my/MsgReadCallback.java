/*
 * Single-method listener that hands back one boolean success flag.
 */
package com.talbelix.music.my;

public interface MsgReadCallback {
  void isSuccess(boolean isSuccess);
}
