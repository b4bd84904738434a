/*
 * Serializable picker options: up to 9 images, with the four feature flags all off by default.
 */
package com.brivitro.photo;

import java.io.Serializable;

public class PhotoOptions implements Serializable {
    public int maxCount = 9;
    public boolean showOriginal = false;
    public boolean enableCrop = false;
    public boolean enableCamera = false;
    public boolean enablePreview = false;
}
