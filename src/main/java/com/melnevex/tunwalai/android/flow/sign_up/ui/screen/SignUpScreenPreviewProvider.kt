/*
 * Feeds SignUpUiModel values to Compose previews through the values sequence, which here yields
 * none.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpUiModel

class SignUpScreenPreviewProvider : PreviewParameterProvider<SignUpUiModel> {
    override val values: Sequence<SignUpUiModel>
        get() = sequenceOf()
}
