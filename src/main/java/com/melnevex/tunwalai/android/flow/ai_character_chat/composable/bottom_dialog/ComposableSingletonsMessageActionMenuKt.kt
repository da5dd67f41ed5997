/*
 * Holds fixed composable lambdas for a message action menu. After the first two, the fields come
 * in pairs: a Thai label in 20sp gray text and a matching 24dp vector icon tinted the same gray,
 * for regenerate, share and delete. Because the lambdas are vals of a Kotlin object, each is built
 * once when the object is first accessed and then reused by every caller, not recreated on each
 * composition.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Suppress("unused")
object `ComposableSingletons$MessageActionMenuKt` {
    // Backed by the singleton lambda bodies defined alongside this object
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1707268164, false, `ComposableSingletons$MessageActionMenuKt$1`.INSTANCE
    ) as @Composable () -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        24318975, false, `ComposableSingletons$MessageActionMenuKt$2`.INSTANCE
    ) as @Composable () -> Unit

    /**
     * The label for the regenerate entry; its text reads "create a new message" and is paired with
     * the icon in lambda_4.
     */
    internal val lambda_3: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            text = "สร้างข้อความใหม่",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.actionmenu_regenerate),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = darkColorResource(R.color.colorGray900),
        )
    }

    /**
     * The share entry: this label goes with the icon in lambda_6.
     */
    internal val lambda_5: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            text = "แบ่งปัน",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.actionmenu_share),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = darkColorResource(R.color.colorGray900),
        )
    }

    /**
     * The delete entry: this label goes with lambda_8, and both read colorGray900 through
     * darkColorResource so the text and tint match.
     */
    internal val lambda_7: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            text = "ลบข้อความ",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.actionmenu_delete),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = darkColorResource(R.color.colorGray900),
        )
    }
}
