/*
 * Gives archive fragments an argument-injection hook that reads and sets nothing.
 */
package com.welrato.safecharge.fragments;

public final class OffersArchiveFragmentBuilder {
  public static final void injectArguments(OffersArchiveFragment fragment) {
  }
}
