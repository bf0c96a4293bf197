/*
 * One static final int constant, fixed at compile time, with no logic.
 */
package androidx.coordinatorlayout;

public final class R$style {
  public static final int a = 2131821311;
}
