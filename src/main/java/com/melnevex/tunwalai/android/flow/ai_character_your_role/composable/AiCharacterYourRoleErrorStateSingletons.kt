/*
 * Keeps the error-state composable pieces as vals of one singleton object, so the retry label and
 * the preview lambda are each built once and shared. The label goes to a Row-scoped slot, and the
 * preview renders the full error state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object AiCharacterYourRoleErrorStateSingletons {
    /**
     * Uses the default font weight and the gray color resource.
     */
    val retryLabel: @Composable (RowScope.() -> Unit) = @Composable {
        TunDBHelvethaicaText(
            text = stringResource(R.string.retry),
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray100),
        )
    }
    val previewContent: @Composable (() -> Unit) = @Composable {
        // Passes a fixed message literal and a no-op retry, so the preview needs no real load
        // failure.
        AiCharacterYourRoleErrorState(
            message = "ไม่สามารถโหลดข้อมูลบทบาทได้",
            onRetryClick = { },
        )
    }
}
