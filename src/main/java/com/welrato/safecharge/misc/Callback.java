/*
 * Receives an outcome: either onSuccess with the typed response, or onFailure with a Throwable.
 */
package com.welrato.safecharge.misc;

public interface Callback<T> {
  void onSuccess(T response);
  void onFailure(Throwable error);
}
