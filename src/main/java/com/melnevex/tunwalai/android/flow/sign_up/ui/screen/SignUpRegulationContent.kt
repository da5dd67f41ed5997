package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel

/**
 * A regulation opened from the menu to be read: the terms screen with a back button, whose
 * button only closes the screen. The title is the one the loaded regulation carries (the screen
 * title the activity was started with); it stays empty until the regulation has loaded.
 */
@Composable
fun SignUpRegulationContent(
    state: UIState<SignUpTermsUiModel>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SignUpTermsAndConditionsScreen(
        uiState = state,
        title = (state as? UIState.Data)?.data?.title.orEmpty(),
        // The terms screen takes fixed labels, as in its preview.
        errorLabel = "โหลดข้อกำหนดและเงื่อนไขไม่สำเร็จ",
        retryLabel = "ลองอีกครั้ง",
        scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
        acceptLabel = "ตกลง",
        showBackButton = true,
        onBackClick = onBack,
        onInfoClick = {},
        onRetryClick = onRetry,
        onAcceptClick = onBack,
        modifier = modifier,
    )
}
