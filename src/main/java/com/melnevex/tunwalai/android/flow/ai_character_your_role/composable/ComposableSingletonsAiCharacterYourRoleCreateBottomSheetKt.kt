package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

// Singleton composable lambdas for the icons of the create-role bottom sheet.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterYourRoleCreateBottomSheetKt` {

    /**
     * Close icon tinted gray900 through darkColorResource. contentDescription is null, so
     * accessibility services announce nothing for the icon itself.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(1507093162, false, @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            tint = darkColorResource(R.color.colorGray900),
            contentDescription = null
        )
        Unit
    }) as (Composer, Int) -> Unit

    /**
     * Check icon fixed at 14.dp and tinted white. Its drawable comes from the app's own R, while
     * the close icon uses com.melnevex.shared.models.R.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-1649683487, false, @Composable {
        Icon(
            painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_check),
            tint = darkColorResource(sg.bigo.ads.R.color.white),
            modifier = Modifier.size(14.dp),
            contentDescription = null
        )
        Unit
    }) as (Composer, Int) -> Unit
}
