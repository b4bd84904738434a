/*
 * Runtime-retained marker for classes; ClassFinder keeps only scanned classes carrying it, and
 * InitRegistrar instantiates them.
 */
package com.brivitro.repair.start.init;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface AppInit {
}
