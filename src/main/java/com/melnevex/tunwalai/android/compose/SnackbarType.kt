package com.melnevex.tunwalai.android.compose

/**
 * The kind of message a CustomSnackbar shows; it picks the snackbar's icon.
 */
enum class SnackbarType {
    Success,
    Error,
    Info
}
