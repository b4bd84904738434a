/*
 * STAND-IN: the outcome of a Honeywell decoder licence activation (vendor SDK, not to be had here).
 */
package com.honeywell.license;

public enum ActivationResult {
    REFUSED
}
