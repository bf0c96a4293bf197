/*
 * Three int arrays fixed at compile time. The first two differ only in their last entry, and all
 * three contain 16843040.
 */
package com.welrato.safecharge;

public final class R$styleable {
  public static final int[] buttonAttrs = new int[] { 16843039, 16843040, 2130969063 };
  
  public static final int[] editTextAttrs = new int[] { 16843039, 16843040, 2130969064 };
  
  public static final int[] textAppearanceAttrs = new int[] { 16843040 };
}
