/*
 * Lets callers ask an object, such as a provider exception, whether to retry.
 */
package com.welrato.safecharge.data.model.exceptions;

public interface Retriable {
    boolean shouldRetry();
}
