/*
 * Holds the compile-time default environment, set here to PROD.
 */
package com.brivitro.utils;

public final class DefaultEnvironment {
    // 指定环境状态
    public static final Environment environment = Environment.PROD;
}
