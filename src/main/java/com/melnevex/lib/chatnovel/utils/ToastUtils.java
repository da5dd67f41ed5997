package com.melnevex.lib.chatnovel.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class ToastUtils {

    /**
     * Display toast message to user
     *
     * @param context Context
     * @param message Message
     */
    public static void showMessage(@NonNull Context context, @NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
