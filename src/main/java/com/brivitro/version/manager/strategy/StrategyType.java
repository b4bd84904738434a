/*
 * Lists gray-release strategy kinds, each paired with a display label.
 */
package com.brivitro.version.manager.strategy;

/**
 * 
 * 
 * description 灰度策略类型
 *
 */
public enum StrategyType {

    PROVINCE("省份"),

    CITY("城市"),

    USER("业务员"),

    SN("巴枪"),

    MODEL("型号"),

    SITE("网点"),

    TRANSFER_CENTER("转运中心"),

    CUSTOM("自定义");

    private String name;

    StrategyType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Looks up by the label passed to the constructor, not by the constant name, and returns null
     * when no label matches exactly.
     */
    public static StrategyType nameOf(String name) {

        for (StrategyType type : StrategyType.values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
