/*
 * Supplies the label and icon used by the message action menu as reusable composables, both tinted
 * with the same gray color resource so the text and the icon match.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$MessageActionMenuKt` {
    /**
     * The label is a literal rather than a string resource, so it does not change with locale.
     */
    internal var lambda_1: @Composable () -> Unit = {
        TunDBHelvethaicaText(text = "แก้ไขข้อความ", fontSize = 20.sp, color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900))
    }
    /**
     * Passes null as content description, so accessibility services get no label from the icon,
     * and forces a 24 dp size whatever the vector's own dimensions.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_edit_message), null, Modifier.size(24.dp), darkColorResource(com.melnevex.shared.models.R.color.colorGray900))
    }
}
