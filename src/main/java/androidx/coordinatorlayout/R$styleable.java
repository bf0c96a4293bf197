/*
 * Two int arrays and nine int constants, all fixed at compile time. The constants run 0 to 1 and 0
 * to 6, matching the lengths of the two-entry and seven-entry arrays.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
  public static final int[] a = { 2130969012, 2130969221 };
  
  public static final int b = 0;
  
  public static final int c = 1;
  
  public static final int[] d = { 16842931, 2130969023, 2130969024, 2130969025, 2130969031, 2130969033, 2130969034 };
  
  public static final int e = 0;
  
  public static final int f = 1;
  
  public static final int g = 2;
  
  public static final int h = 3;
  
  public static final int i = 4;
  
  public static final int j = 5;
  
  public static final int k = 6;
}
