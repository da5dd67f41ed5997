/*
 * Holds three fixed composable lambdas, each in an object named after the composable that uses it.
 * Each lambda is created once, and the same instance is passed on every recomposition. Two are
 * RowScope text labels drawn with TunTypographyText, and one is an arrow icon.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

object ComposableSingletons {

    object ProfileHeaderErrorKt {
        internal val lambda_1: @Composable (RowScope.() -> Unit) = {
            TunTypographyText(
                text = "ลองอีกครั้ง",
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(id = com.melnevex.shared.models.R.color.color_text_static_white)
            )
        }
    }

    object ProfileTipReceivedErrorContentKt {
        /**
         * softWrap = false keeps the label on one line, so text that is too wide overflows instead
         * of wrapping.
         */
        internal val lambda_1: @Composable (RowScope.() -> Unit) = {
            TunTypographyText(
                text = stringResource(R.string.btn_try_again),
                token = TunTypographyTextToken.ActionMediumStrong,
                color = colorResource(id = com.melnevex.shared.models.R.color.color_base_on_color),
                softWrap = false
            )
        }
    }

    object ProfileTipReceivedItemsBottomSheetKt {
        /**
         * A null contentDescription makes accessibility services treat the arrow as decoration and
         * skip it.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                tint = colorResource(id = com.melnevex.shared.models.R.color.color_icon_neutral_tertiary),
                contentDescription = null
            )
        }
    }
}
