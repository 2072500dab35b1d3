/*
 * Holds one String, customField, which is null until set; unlike the screen UI configs, this class
 * is not Serializable.
 */
package com.zaldarix.config;

/**
 * 配置自定义字段
 */
public class CustomFieldConfig {
    /**
     * 自定义字段
     */
    private String customField;

    public String getCustomField() {
        return customField;
    }

    public void setCustomField(String customField) {
        this.customField = customField;
    }
}
