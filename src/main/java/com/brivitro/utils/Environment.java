package com.brivitro.utils;

/**
 * 环境类型：
 * DEV 开发环境，TEST 测试环境，PROD 线上环境
 */
public enum Environment {
    DEV,TEST,PROD
}
