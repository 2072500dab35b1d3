/*
 * A shared Serializable root, so every chat model that extends it can be posted or stored as a
 * serialized object.
 */
package com.zaldarix.model;

import java.io.Serializable;

/**
 * Base of the chat models that travel on the event bus.
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
