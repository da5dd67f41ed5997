/*
 * Composable lambdas for the role delete dialog: two button labels and a sample dialog. Both
 * labels use TunDBHelvethaicaText at 20sp with Medium weight. They differ only in string resource
 * and in the color taken through darkColorResource. The sample dialog has a fixed Thai title and
 * empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object ComposableSingletonsAiCharacterYourRoleDeleteDialogKt {

    /**
     * The RowScope receiver matches a row-based content slot, such as a Material button's content.
     */
    internal val cancelButtonLabel: @Composable (RowScope.() -> Unit) = {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_cancel),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorTunwalai700)
        )
    }

    /**
     * Confirm label uses colorMainScreenNight, while the cancel label uses colorTunwalai700.
     */
    internal val confirmButtonLabel: @Composable (RowScope.() -> Unit) = {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_confirm),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorMainScreenNight)
        )
    }

    /**
     * Both onDismiss and onConfirm are empty, so pressing either button does nothing here.
     */
    internal val previewContent = @Composable {
        AiCharacterYourRoleDeleteDialog(
            title = "บทบาทของฉัน",
            onDismiss = {},
            onConfirm = {}
        )
    }
}
