/*
 * Describes one ticket field with a numeric id, type, title, field name and required flag; it is a
 * plain holder and is not Serializable.
 */
package com.cyvelix.model;

public class TicketField  {
    //字段Id
    private int id;
    //字段类型
    private String type;
    //字段title
    private String title;
    //字段名
    private String fieldName;
    //是否必填
    private boolean required;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * required is a primitive boolean, so an unset field reads as optional; id likewise reads 0
     * until set.
     */
    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
