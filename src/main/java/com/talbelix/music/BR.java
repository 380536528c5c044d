/*
 * Holds a single int constant, _all, fixed at zero.
 */
package com.talbelix.music;

public class BR {
  public static final int _all = 0;
}
