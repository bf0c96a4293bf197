/*
 * Declares no fields and no methods, so it contributes nothing.
 */
package com.welrato.safecharge.injection.modules;

public class LeumiCardProviderModule {
}
