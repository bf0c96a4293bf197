/*
 * Two static final int constants with no logic; readers get fixed compile-time values.
 */
package androidx.browser;

public final class R$dimen {
  public static final int a = 2131165267;
  
  public static final int b = 2131165268;
}
