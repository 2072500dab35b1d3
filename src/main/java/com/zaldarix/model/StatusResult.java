/*
 * Pairs an int status code with an untyped result object so one method can return both; callers
 * cast the object themselves.
 */
package com.zaldarix.model;

/**
 * 用于方法的返回状态和返回值
 */
public class StatusResult extends BaseModel {

    private static final long serialVersionUID = 1L;

    private Object object;
    private int status;

    public StatusResult(int status, Object object) {
        this.object = object;
        this.status = status;
    }

    /**
     * Leaves status 0 and object null until the setters run.
     */
    public StatusResult() {
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
