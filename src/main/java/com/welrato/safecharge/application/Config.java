/*
 * Holds the environment that the app takes its API base URL and image HTTP client from, here set
 * to production.
 */
package com.welrato.safecharge.application;

import com.welrato.safecharge.application.environment.Environment;
import com.welrato.safecharge.application.environment.Environments;

public class Config {

    public static final Environment ENVIRONMENT =
            Environments.PRODUCTION;
}
