/*
 * Callback pair for an image upload: a string on success, nullable error on failure.
 */
package com.melnevex.shared.models.services.listener;

import androidx.annotation.Nullable;

public interface OnUploadImageListener {
    void onFinish(String imageTemp);

    void onFail(@Nullable String err);
}
