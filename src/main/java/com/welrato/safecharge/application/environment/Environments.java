/*
 * Shared environment constants for a local host and production.
 */
package com.welrato.safecharge.application.environment;

public class Environments {

    public static final Environment LOCAL = new Environment("https://192.168.1.115:3000");
    /**
     * The safecharge.server.url system property overrides the default URL, and it is read once
     * when this class loads.
     */
    public static final Environment PRODUCTION = new Environment(System.getProperty("safecharge.server.url", "https://app.service-host.example"));

}
