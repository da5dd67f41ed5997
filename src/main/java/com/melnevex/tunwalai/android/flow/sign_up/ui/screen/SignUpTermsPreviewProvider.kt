package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel

import kotlin.sequences.Sequence

/**
 * Supplies terms UI states as preview parameters; because the sequence is empty, a preview using
 * this provider receives no values.
 */
class SignUpTermsPreviewProvider : PreviewParameterProvider<UIState<SignUpTermsUiModel>> {
  override val values: Sequence<UIState<SignUpTermsUiModel>> = sequenceOf()
}
