/*
 * Renders one day cell of a daily check-in reward strip from a RewardModel. The model's type (0, 1
 * or any other value) and its isClaimed flag choose every color, border, icon and opacity in the
 * cell. dateView lays out a date label above a clickable reward card. Inside that card, generateBg
 * builds the card modifier, generateCircleBg builds the check-circle modifier, showCheckedMark
 * sets the check icon's opacity, and boxDateActivate draws the reward image with its amount strip.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel

@Composable
fun dateView(
    data: RewardModel,
    onItemClicked: () -> Unit = {},
) {
    // These gray defaults apply to type 0 and to claimed cells; only an unclaimed cell of non-zero
    // type replaces both colors below.
    var bgColor: Color = colorResource(id = R.color.gray_disable)
    var bgItemCount: Color = colorResource(id = R.color.gray_normal)
    val isCurrentDate = data.type == 1

    // Example: type 1 unclaimed gives a main_color strip and a main_color_10 card, type 2
    // unclaimed gives a main_color strip and a grayText card, and type 0 or any claimed cell keeps
    // both grays.
    if (data.type != 0 && !data.isClaimed) {
        bgItemCount = colorResource(id = R.color.main_color)
        bgColor =
            if (isCurrentDate) colorResource(id = R.color.main_color_10) else colorResource(id = R.color.grayText)
    }
    // Get the text value to display
    val dateText =
        if (isCurrentDate) stringResource(id = R.string.daily_checkin_today) else data.dateDisplay.toString()

    // Every cell gets the same fixed 50x85dp size, so cells line up in a row regardless of label
    // or amount length.
    Column(
        modifier = Modifier
            .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 15.dp)
            .size(50.dp, 85.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = dateText,
            modifier = Modifier.fillMaxWidth(),
            color = if (isCurrentDate) colorResource(id = R.color.main_color) else colorResource(
                id = R.color.darkGray
            ),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            style = MaterialTheme.typography.subtitle2
        )

        // Date view with background
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The check ref is laid out last, so it draws over the card's top edge.
            val (check, background, date) = createRefs()
            // margin view
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.dp) // adjust margin height
                    .background(Color.Transparent, RoundedCornerShape(20.dp))
                    .alpha(1.0f)
                    .constrainAs(background) {
                        // This transparent 9dp box draws nothing visible; it only gives the card
                        // edges to attach to.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
            // date background
            Box(
                modifier = generateBg(isCurrentDate, bgColor, data.isClaimed)
                    .clickable(onClick = onItemClicked)
                    .padding(top = 14.dp)
                    .constrainAs(date) {
                        // The card takes the anchor's width through fillToConstraints. Because
                        // clickable comes before padding(top = 14dp), the whole card, including
                        // the top gap, responds to taps, while the gap keeps the reward image
                        // clear of the check circle.
                        end.linkTo(background.end)
                        start.linkTo(background.start)
                        top.linkTo(background.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            ) {
                // reward image & amount
                boxDateActivate(data, bgItemCount)
            }
            // checked mark
            Box(
                modifier = generateCircleBg(isCurrentDate, data.type, data.isClaimed)
                    .constrainAs(check) {
                        // The circle is centered horizontally at the top of the layout, so it
                        // overlaps the upper edge of the card.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // isClaimed alone picks the icon; whether the icon is visible at all is decided
                // separately by showCheckedMark.
                val painter = painterResource(
                    id = if (data.isClaimed) {
                        R.drawable.ic_check_round_fill_main
                    } else {
                        R.drawable.ic_check_circle_dr
                    }
                )

                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                        .alpha(showCheckedMark(data = data))
                )
            }
        }
    }
}

@Composable
fun generateBg(
    isCurrentDate: Boolean,
    bgColor: Color,
    isClaimed: Boolean
): Modifier = if (isCurrentDate) {
    // Only a type-1 cell that is not yet claimed gets the 1dp main_color outline; clip runs before
    // background so the fill follows the 8dp rounded corners.
    if (isClaimed) {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
    } else {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.main_color),
                shape = RoundedCornerShape(8.dp)
            )
    }
} else {
    Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .clip(RoundedCornerShape(8.dp))
        .background(bgColor)
}

@Composable
fun generateCircleBg(
    isCurrentDate: Boolean,
    type: Int,
    isClaimed: Boolean
): Modifier = if (isCurrentDate) {
    // The 20dp corner radius on an 18dp square is capped at half the side, so the circle is round.
    // On a claimed cell, the white border blends into the white fill and looks borderless.
    val borderColor = if (!isClaimed) {
        colorResource(id = R.color.main_color)
    } else {
        colorResource(id = R.color.white)
    }
    Modifier
        .size(18.dp)
        .background(
            colorResource(id = R.color.white),
            RoundedCornerShape(20.dp)
        )
        .border(1.dp, borderColor, RoundedCornerShape(20.dp))
} else {
    // Cells that are not type 1 get no border: a gray_light fill for any non-zero type and a white
    // fill for type 0.
    val bgColor = if (type != 0) {
        colorResource(id = R.color.gray_light)
    } else {
        colorResource(id = R.color.white)
    }
    Modifier
        .size(18.dp)
        .background(bgColor, RoundedCornerShape(20.dp))
}

fun showCheckedMark(
    data: RewardModel
): Float {
    // Cases: type 0 gives 1 whether claimed or not, type 1 claimed gives 1, and type 1 unclaimed
    // or any other type gives 0. A value of 0 hides the icon but keeps its 18dp space.
    return if (data.type != 0) {
        if (data.type == 1 && data.isClaimed) {
            1.0f
        } else {
            0.0f
        }
    } else {
        1.0f
    }
}

@Preview
@Composable
fun DateViewPreview() {
    MaterialTheme(
        typography = appCustomTypography
    ) {
        // This preview uses type 0 and isClaimed true, so it shows a gray card and strip, a label
        // from dateDisplay, a visible check and an image dimmed to 0.3.
        dateView(
            RewardModel(
                1,
                "Hello",
                "Sample",
                "https://cdn.example/n06701.png",
                "gold is long",
                type = 0,
                isClaimed = true
            )
        )
    }
}

@Composable
fun boxDateActivate(data: RewardModel, color: Color) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (background, content) = createRefs()
        val imageUrl = data.imageUrl
        // Coil loads imageUrl asynchronously, so the image area stays empty until the load
        // finishes.
        val painter = rememberAsyncImagePainter(model = imageUrl)
        // Padding is applied before size, so the element is 36dp tall around a 32dp picture; the
        // ref's bottom edge therefore sits 4dp below the picture.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(background) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 4.dp)
                .size(32.dp)
                .alpha(
                    if (data.type == 0 || (data.type == 1 && data.isClaimed)) {
                        // The image is dimmed in the same two cases where showCheckedMark shows
                        // the check: type 0, and claimed type 1. Unclaimed type 1 and all other
                        // types stay fully opaque.
                        0.3f
                    } else {
                        1.0f
                    }
                ),
            contentScale = ContentScale.Crop
        )
        // Both the top and bottom of the strip are linked to the image's bottom edge, which
        // centers the strip on that line so it overlaps the lower part of the image. Its fill is
        // the strip color passed in by dateView.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .background(color)
                .constrainAs(content) {
                    top.linkTo(background.bottom)
                    end.linkTo(background.end)
                    bottom.linkTo(background.bottom)
                    start.linkTo(background.start)
                }
        ) {
            // A null amount shows an empty strip rather than the text "null".
            val text: String = data.amount ?: ""
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
