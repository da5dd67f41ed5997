package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType

// ──────────────────────────────────────────────────────────────
// Snackbar host content
// ──────────────────────────────────────────────────────────────

/** Shows the custom snackbar; visuals without a type fall back to [SnackbarType.Success]. */
internal val aiCharacterDetailSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
    val visuals = snackbarData.visuals as? CustomSnackbarVisuals
    CustomSnackbar(
        snackbarData.visuals.message,
        visuals?.type ?: SnackbarType.Success,
    )
}
