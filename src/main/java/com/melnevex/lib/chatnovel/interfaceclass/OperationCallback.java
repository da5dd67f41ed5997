package com.melnevex.lib.chatnovel.interfaceclass;

/** End of an operation: its result and a status code (0 for success). */
public interface OperationCallback<T> {
    void onFinished(T result, int code);
}
