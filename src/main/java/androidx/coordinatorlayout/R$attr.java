/*
 * One static final int constant, fixed at compile time, with no logic.
 */
package androidx.coordinatorlayout;

public final class R$attr {
  public static final int a = 2130968823;
}
