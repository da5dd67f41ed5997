/*
 * Carries a boolean result with an optional message. The no-argument constructor leaves value
 * false and the message null, and neither field can change after construction.
 */
package com.melnevex.shared.models;

import androidx.annotation.Nullable;

public class DefaultValueModel {

    private boolean value = false;
    @Nullable
    private String userMessage;

    public DefaultValueModel() {
    }

    public DefaultValueModel(boolean value, @Nullable String userMessage) {
        this.value = value;
        this.userMessage = userMessage;
    }

    public boolean isValue() {
        return value;
    }

    @Nullable
    public String getUserMessage() {
        return userMessage;
    }
}
