package com.brivitro.mvp.core;

/**
 * View 层标记接口，由 Activity 或 Fragment 实现
 */
public interface MvpView {
}
