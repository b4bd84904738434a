/*
 * STAND-IN: the camera choice of the Honeywell software decoder (vendor SDK, not to be had here).
 */
package com.honeywell.barcode;

public enum ActiveCamera {
    FRONT_FACING, REAR_FACING
}
