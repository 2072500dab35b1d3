/*
 * Kinds of chat entry; ChatJsonParser assigns only IMAGE, SYSTEM and TEXT.
 */
package com.zaldarix.model;

public enum MessageType {
    TEXT, IMAGE, DATE, GIF, VOICE, FILE, MAP,SYSTEM
}
