/*
 * Empty Application subclass that adds nothing to the platform Application.
 */
package com.brivitro.base;

import android.app.Application;

public class SupportApplication extends Application {
}
