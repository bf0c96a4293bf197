/*
 * Provider for ErrorHelper: one factory instance, built through the holder class when getInstance
 * is first called, hands out a new ErrorHelper on every get().
 */
package com.welrato.safecharge.data.helpers;

import javax.inject.Provider;

public final class ErrorHelper_Factory implements Provider {
	private static final class InstanceHolder {
		private static final ErrorHelper_Factory instance = new ErrorHelper_Factory();
	}

	public static ErrorHelper_Factory getInstance() {
		return InstanceHolder.instance;
	}

	public static ErrorHelper newInstance() {
		return new ErrorHelper();
	}

	@Override
	public ErrorHelper get() {
		return newInstance();
	}
}
