/*
 * Builds full request URLs by putting the server address in front of a path, and it reads the
 * property on every call, so a change applies to later requests.
 */
package com.callevo.polyester.config;

/**
 * The server's base address is the setting "polyester.server" (a system property), by default the
 * server stand-in on this machine.
 */
public class InterfaceUrl {
    public static final String DEFAULT_SERVER = "http://localhost:8089";

    public static String getInterfaceUrl(String path) {
        return System.getProperty("polyester.server", DEFAULT_SERVER) + path;
    }
}
