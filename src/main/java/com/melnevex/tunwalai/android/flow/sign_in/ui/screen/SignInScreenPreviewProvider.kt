/*
 * Supplies sample sign-in states to Compose previews through PreviewParameterProvider, which
 * renders one preview per sequence element.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.screen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.melnevex.tunwalai.android.flow.sign_in.ui.model.SignInUiModel

import kotlin.sequences.Sequence

class SignInScreenPreviewProvider : PreviewParameterProvider<SignInUiModel> {
    /**
     * One element gives one preview, with isPasswordVisible set to true and all other fields left
     * at their defaults.
     */
    override val values: Sequence<SignInUiModel> =
        sequenceOf(
            SignInUiModel(
                email = "reader@mail.example",
                password = "123456",
                isPasswordVisible = true
            )
        )
}
