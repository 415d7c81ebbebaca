package com.tj.tjbase.utils.even;

/** EventBus message identified by a code; subclasses add their payload. */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
