/*
 * Shows a reward-success dialog as a Compose composable and previews it at several widths.
 * SpecialRewardSuccessDialog draws an animation behind a card image, overlays a heading and a
 * three-column flow grid of the rewards from the given SpecialMissionModel, then shows an inbox
 * button and a close icon. AdjustableFontSize renders each reward title and shrinks it after its
 * first layout if it wraps. Both actions are only passed through to the caller's lambdas, and no
 * state outside the title font size is kept.
 */
package com.melnevex.tunwalai.android.activity.event

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.rememberAsyncImagePainter
import com.melnevex.shared.models.R
import com.melnevex.shared.models.writer_challenge.RewardItems
import com.melnevex.tunwalai.android.compose.dbxFontBold
import com.melnevex.tunwalai.android.daily_checkin.LottieAnimationExample

/**
 * Renders the dialog at widths 700, 500, 300 in night mode and 250, all 640dp tall, so the flow
 * grid can be checked at narrow sizes.
 */
@Preview(heightDp = 640, widthDp = 700)
@Preview(heightDp = 640, widthDp = 500)
@Preview(heightDp = 640, widthDp = 300, uiMode = UI_MODE_NIGHT_YES)
@Preview(heightDp = 640, widthDp = 250)
@Composable
private fun PreviewSpecialRewardSuccessDialog() {
    // Three rewards give 40dp icons and a single full row with no padding spacers.
    SpecialRewardSuccessDialog(
        specialMissionModel = SpecialMissionModel(
            rewardList = listOf(
                RewardItems(
                    itemSkuId = 63,
                    title = "Keys",
                    imageUrl = "https://cdn.example/files/dev/item_inventory/itemsku/sku_type_key.png",
                    amountDisplay = "1"
                ),
                RewardItems(
                    itemSkuId = 64,
                    title = "VIP",
                    imageUrl = "https://cdn.example/files/dev/item_inventory/itemsku/sku_type_vip.png",
                    amountDisplay = "1 วัน"
                ),
                RewardItems(
                    itemSkuId = 64,
                    title = "VIP",
                    imageUrl = "https://cdn.example/files/dev/item_inventory/itemsku/sku_type_vip.png",
                    amountDisplay = "1 วัน"
                )
            )
        )
    )
}

@Composable
fun SpecialRewardSuccessDialog(
    specialMissionModel: SpecialMissionModel,
    onDismissClick: () -> Unit = {},
    onNavigateToInboxClick: () -> Unit = {}
) {
    // onDismissRequest is the same lambda as the close icon, so back presses and outside taps
    // dismiss the same way as the cross button.
    Dialog(onDismissRequest = onDismissClick) {
        // Later Box children draw on top, so the animation sits behind the centred column.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimationExample(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The card image alone sets this Box's size; the overlaid Column uses
                // matchParentSize so its text lays out inside the image's bounds.
                Box(contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.img_blank_completed),
                        contentDescription = null
                    )

                    // The two horizontal paddings add up to a 44dp inset on each side;
                    // wrapContentHeight lets the column take its content height within the image
                    // bounds.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .matchParentSize()
                            .wrapContentHeight()
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "ภารกิจสำเร็จ",
                            color = colorResource(id = R.color.colorTextBlack),
                            fontSize = 24.sp,
                            fontFamily = dbxFontBold
                        )
                        Spacer(modifier = Modifier.height(height = 16.dp))
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            maxItemsInEachRow = 3

                        ) {
                            // Holds the total number of rewards, not a per-row count; it sets both
                            // the padding spacer count and the icon size.
                            val lastRowElementCount = specialMissionModel.rewardList.size
                            // Empty slots padding the last row so its items keep the grid width
                            val remainingSpaceCount =
                                if (lastRowElementCount > 3) 3 - lastRowElementCount % 3 else 0
                            // Declared as a Modifier extension lambda so it is invoked inside the
                            // FlowRow scope, where weight is available; items and spacers then
                            // share each row in equal thirds.
                            val modifier: Modifier.() -> Modifier = {

                                fillMaxWidth()
                                    .weight(weight = 0.33F)
                            }

                            // Each reward becomes one weighted column of icon, title and amount.
                            specialMissionModel.rewardList.forEach { items ->
                                Column(
                                    modifier = Modifier.modifier()
                                        .wrapContentHeight(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = rememberAsyncImagePainter(items.imageUrl),
                                        contentDescription = null,
                                        modifier = Modifier.size(
                                            when (lastRowElementCount) {
                                                1 -> {
                                                    64.dp
                                                }
                                                2 -> {
                                                    48.dp
                                                }
                                                else -> {
                                                    40.dp
                                                }
                                            }
                                        )
                                    )
                                    Spacer(modifier = Modifier.height(height = 4.dp))
                                    // The title goes through AdjustableFontSize so a long title
                                    // drops to a smaller size instead of wrapping at full size.
                                    AdjustableFontSize(items)
                                    Spacer(modifier = Modifier.height(height = 4.dp))
                                    // amountDisplay is shown as given, after an "x " prefix, so
                                    // units must already be in the string.
                                    Text(
                                        text = "x ${items.amountDisplay}",
                                        fontSize = 20.sp,
                                        color = colorResource(
                                            id = R.color.colorSalmonPrimary
                                        ),
                                        fontFamily = dbxFontBold,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                            // Spacers use the same weighted modifier as the reward columns, so the
                            // last row's items keep one third of the width each.
                            repeat(remainingSpaceCount) {
                                Spacer(Modifier.modifier())
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(height = 24.dp))
                // RoundedCornerShape(50) rounds each corner by 50 percent, giving a pill shape,
                // and zero content padding lets the image fill the 170 by 40dp button.
                Button(
                    onClick = onNavigateToInboxClick,
                    modifier = Modifier
                        .width(170.dp)
                        .height(40.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = colorResource(
                            id = R.color.colorTunwalai700
                        )
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_blank_get_reward),
                        contentDescription = "Go to inbox button",
                    )
                }
                Spacer(modifier = Modifier.height(height = 24.dp))
                // Modifier order matters: the border is drawn at the full 40dp, and clickable
                // comes after the 8dp padding, so taps register on the inner 24dp area.
                Image(
                    painter = painterResource(id = R.drawable.ic_tunwalai_cross_button),
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = Color.Transparent,
                            shape = CircleShape,
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.colorGray400),
                            shape = CircleShape,
                        )
                        .padding(8.dp)
                        .clickable { onDismissClick() },
                    contentDescription = ""
                )

            }
        }
    }
}

/**
 * Starts each title at 16sp and watches its layout result; if the text takes more than one line,
 * it writes 14sp into the remembered state, which recomposes the Text at the smaller size.
 */
@Composable
private fun AdjustableFontSize(items: RewardItems) {
    var fontSize by remember { mutableStateOf(16.sp) }
    Text(
        text = items.title,
        color = colorResource(id = R.color.colorTextBlack),
        fontSize = fontSize,
        fontFamily = dbxFontBold,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.lineCount > 1) {
                // Setting 14sp again on a later layout leaves the state unchanged, so a title that
                // still wraps at 14sp causes no further recomposition and stays on several lines.
                fontSize = 14.sp
            }
        }
    )
}
