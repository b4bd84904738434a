/*
 * STAND-IN: the Honeywell decoder result listener type (vendor SDK, not to be had here). No decoder
 * can be activated (see ActivationManager), so no result is ever delivered through it.
 */
package com.honeywell.plugins.decode;

public interface DecodeResultListener {
}
