/*
 * Exposes the current environment, copied from DefaultEnvironment when the class initializes.
 */
package com.brivitro.utils;

public class EnvironmentHolder {
    // 当前环境状态
    public static final Environment current = DefaultEnvironment.environment;
}
