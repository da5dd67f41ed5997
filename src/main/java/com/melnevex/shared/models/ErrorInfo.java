package com.melnevex.shared.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * An API failure as shown to the user: the HTTP status (or -1/0 when there was none) and the
 * server's message. The error body is either {"error": {"message": ...}} or {"message": ...}.
 */
public class ErrorInfo {
    public static final String DEFAULT_ERROR_MESSAGE = "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง";

    private final int code;
    @Nullable
    private final String message;

    private ErrorInfo(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    public static ErrorInfo create(int code, @Nullable JSONObject json) {
        return new ErrorInfo(code, readMessage(json));
    }

    @NonNull
    public static ErrorInfo create(int code, @Nullable String message) {
        return new ErrorInfo(code, message);
    }

    @NonNull
    public static ErrorInfo create(@Nullable String message) {
        return new ErrorInfo(0, message);
    }

    @NonNull
    public static ErrorInfo createDefaultError() {
        return new ErrorInfo(0, DEFAULT_ERROR_MESSAGE);
    }

    /** The server answered with a status but with a body that could not be read. */
    @NonNull
    public static ErrorInfo createUnknownServerError(int code) {
        return new ErrorInfo(code, DEFAULT_ERROR_MESSAGE);
    }

    @Nullable
    private static String readMessage(@Nullable JSONObject json) {
        if (json == null) return null;
        JSONObject error = json.optJSONObject("error");
        if (error != null) {
            String nested = error.optString("message", "");
            if (!nested.isEmpty()) return nested;
        }
        String message = json.optString("message", "");
        if (!message.isEmpty()) return message;
        String plain = json.optString("error", "");
        return plain.isEmpty() || error != null ? null : plain;
    }

    public int getCode() {
        return code;
    }

    /** The server's message, or the default text when it sent none. */
    @NonNull
    public String getMessage() {
        return getErrorMessage();
    }

    @NonNull
    public String getErrorMessage() {
        return message == null || message.trim().isEmpty() ? DEFAULT_ERROR_MESSAGE : message;
    }

    @NonNull
    @Override
    public String toString() {
        return "ErrorInfo(code=" + code + ", message=" + message + ")";
    }
}
