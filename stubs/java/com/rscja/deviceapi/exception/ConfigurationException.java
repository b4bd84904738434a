/*
 * STAND-IN: the Chainway device SDK's configuration error (vendor SDK, not to be had here).
 */
package com.rscja.deviceapi.exception;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
