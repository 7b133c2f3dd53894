package com.melrador.util;

/** An EventBus event: a message name and an optional object. */
public class MessageEvent {

    private final String message;
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
