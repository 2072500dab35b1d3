/*
 * A name and value string pair that, unlike KeyValue, does not implement Serializable.
 */
package com.cyvelix.model;

public class NameValue {
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
