/*
 * Implements Material 3 SnackbarVisuals and adds a SnackbarType. Being a data class, two instances
 * with equal fields compare equal.
 */
package com.melnevex.tunwalai.android.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class CustomSnackbarVisuals(
    override val message: String,
    val type: SnackbarType,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    override val duration: SnackbarDuration,
) : SnackbarVisuals
