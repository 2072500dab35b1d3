/*
 * A Serializable data holder for the agent's id, name, display name and status. It inherits from
 * BaseModel so it can travel on the event bus, and no setter checks its argument.
 */
package com.zaldarix.model;

/**
 * The agent assigned to the chat.
 */
public class AgentInfo extends BaseModel {

    /**
     * A fixed version id keeps serialized copies readable while the set of fields stays the same.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String displayName;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
