/*
 * Gives inbox fragments an argument-injection hook that reads and sets nothing.
 */
package com.welrato.safecharge.fragments;

public final class OffersInboxFragmentBuilder {
  public static final void injectArguments(OffersInboxFragment fragment) {
  }
}
