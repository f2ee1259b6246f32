package com.galdarix.publishing.eventbus;

/**
 * An EventBus message: a code saying what happened and its payload.
 */
public class EventBusEvent<T> {

    private int code;

    private T data;

    /**
     * code tells subscribers what data holds; T is not checked at runtime.
     */
    public EventBusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
