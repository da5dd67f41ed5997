package com.melnevex.tunwalai.android.api;

import androidx.annotation.NonNull;

import com.melnevex.shared.models.ErrorInfo;

/**
 * Callback pair for one API request; both the data and the error are declared non-null.
 */
public interface IRequestListener<T> {
    /**
     * @param data is return data from call api
     */
    void onComplete(@NonNull T data);

    /**
     * @param errorInfo is return with error status from call api
     */
    void onError(@NonNull ErrorInfo errorInfo);
}
