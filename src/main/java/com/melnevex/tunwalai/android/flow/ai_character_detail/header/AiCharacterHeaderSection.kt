/*
 * Draws the top section of an AI character detail screen as one composable that stacks layers in a
 * single Box. The layers are a blurred background image, a creator badge, a cover card, and a
 * gradient panel holding the name, quote, stats, tags, credits and an optional age notice.
 * Everything it shows comes from one AiCharacterHeaderUiModel. Tag and creator taps go out through
 * the two callbacks, which default to doing nothing. The rest of the file holds two sample models
 * and preview functions that render the section at phone and tablet sizes, in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AgeRestrictionBadge
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.HeaderCover
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.HeaderStat
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.OfficialBadge
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.OriginalBadge
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.TagChip
import com.melnevex.shared.models.R

@Composable
fun AiCharacterHeaderSection(
    uiModel: AiCharacterHeaderUiModel,
    modifier: Modifier = Modifier,
    onTagClick: (String) -> Unit = {},
    onCreatorClick: (String) -> Unit = {}
) {
    // Computed on every composition but only used by the age restriction badge further down.
    val cherryColor = darkColorResource(colorRes = R.color.colorCherry400)
    val grayColor = colorResource(id = R.color.colorGray600)
    // Serves as both the cover card's width and the base for its height and for the text panel's
    // offset. Changing it moves the card and the panel together.
    val coverHeight = 300.dp
    // The three stops are spread evenly, so the panel fades from transparent at its top edge to
    // opaque halfway down and stays opaque to the bottom. This hides the lower part of the cover
    // behind the text.
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFF121212).copy(alpha = 0f),
            Color(0xFF121212).copy(alpha = 1f),
            Color(0xFF121212).copy(alpha = 1f)
        )
    )
    // Remembered so the same source survives recomposition. It is only passed to the creator row's
    // clickable, which shows no indication.
    val interactionSource = remember { MutableInteractionSource() }
    // clipToBounds keeps the background's unbounded blur from drawing outside the header. The Box
    // takes its size from its children, mostly the text Column, because the background image only
    // matches the parent size.
    Box(
        modifier = modifier.fillMaxWidth().clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize makes the image follow whatever height the other children give the Box,
        // so it spans the whole header. It is blurred, dimmed to 45% opacity and cropped to fill.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uiModel.backgroundImageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.matchParentSize().blur(32.dp, BlurredEdgeTreatment.Unbounded)
                .alpha(0.45f),
            contentScale = ContentScale.Crop
        )
        // Original takes priority: when both flags are true, only the original badge is drawn.
        // When neither is true, no badge appears.
        if (uiModel.isOriginalCreator) {
            // zIndex 2 lifts the badge above the cover and the gradient panel, even though both
            // are declared later in the Box. The 52dp top padding pushes it down over the cover
            // area.
            OriginalBadge(
                modifier = Modifier.align(Alignment.TopCenter).zIndex(2f).padding(top = 52.dp)
            )
        } else if (uiModel.isOfficialCreator) {
            OfficialBadge(
                modifier = Modifier.align(Alignment.TopCenter).zIndex(2f).padding(top = 52.dp)
            )
        }
        // The 300dp-wide, 340dp-tall frame is centered at the top. HeaderCover sits at the frame's
        // bottom, which leaves 40dp of room above it.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(coverHeight)
                .height(coverHeight + 40.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Passes the whole model through and enables the ads image whenever either creator
            // badge flag is set.
            HeaderCover(
                uiModel = uiModel,
                modifier = Modifier,
                isShowAdsImage = uiModel.isOfficialCreator || uiModel.isOriginalCreator
            )
        }

        // Declared after the cover Box, so it draws on top of the cover. The gradient panel
        // therefore overlaps the cover from 120dp down to the frame's 340dp bottom.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 300dp - 180dp = 120dp, the point where the gradient panel starts.
            val spacerHeight = coverHeight - 180.dp
            // The sizes add up like this: the 120dp spacer, the 24dp vertical padding, this 80dp
            // spacer and the 12dp item gap put the character name about 236dp from the top. That
            // is inside the cover's 340dp frame.
            Spacer(modifier = Modifier.height(spacerHeight))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gradientBrush),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Adds extra room below the gradient's transparent top before the name, on top
                    // of the Column padding and the 12dp item spacing.
                    Spacer(modifier = Modifier.height(80.dp))
                    TunDBHelvethaicaText(
                        text = uiModel.characterName,
                        fontSize = 32.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                    // The quote gets its own centered line under the name, in a smaller
                    // medium-weight style.
                    TunDBHelvethaicaText(
                        text = uiModel.highlightQuote,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                    )
                    // Four stats sit in one row with 8dp gaps, in a fixed order: chats, rooms,
                    // comments, likes. Each takes an icon, a null second argument, a label from
                    // the model and a tint.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        HeaderStat(
                            ImageVector.vectorResource(R.drawable.ic_story_aichat),
                            null,
                            uiModel.chatCountLabel,
                            darkColorResource(R.color.colorAccent),
                        )
                        HeaderStat(
                            ImageVector.vectorResource(R.drawable.ic_post_aichat),
                            null,
                            uiModel.roomCountLabel,
                            darkColorResource(R.color.colorAccent),
                        )
                        HeaderStat(
                            ImageVector.vectorResource(R.drawable.ic_quate_aichat),
                            null,
                            uiModel.commentCountLabel,
                            darkColorResource(R.color.colorAccent),
                        )
                        // isLiked picks both the heart icon and the tint. When liked it uses the
                        // fixed pink color, and otherwise the same accent tint as the other stats.
                        HeaderStat(
                            ImageVector.vectorResource(
                                if (uiModel.isLiked) R.drawable.ic_heart_liked
                                else R.drawable.ic_heart_unliked
                            ),
                            null,
                            uiModel.likeCountLabel,
                            if (uiModel.isLiked) Color(0xFFFF4F79)
                            else darkColorResource(R.color.colorAccent),
                        )
                    }
                    // The chips wrap onto extra lines when they do not fit. Each line is centered,
                    // with 8dp between chips and between lines.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 8.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Chips follow the list order. Each chip's click passes its own tag string
                        // to onTagClick.
                        uiModel.tags.forEach { tag ->
                            TagChip(text = tag, onClick = { onTagClick(tag) })
                        }
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // A creator id that is blank or only whitespace leaves the row with a
                        // plain Modifier, so taps do nothing. Otherwise a tap passes the id, not
                        // the display name, to onCreatorClick, with no ripple.
                        val clickableModifier =
                            if (uiModel.creatorMelnevexId.isNotBlank()) Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onCreatorClick(uiModel.creatorMelnevexId) },)
                            else Modifier
                        // The label, the creator name and, when there is an illustrator, the
                        // divider all share the clickable modifier. This makes the divider part of
                        // the tap target.
                        Row(
                            modifier = clickableModifier,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // A fixed Thai label in the gray color comes before the creator name,
                            // which is drawn in a lighter fixed color.
                            TunDBHelvethaicaText(
                                text = "ผู้สร้าง : ",
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                                color = grayColor
                            )
                            TunDBHelvethaicaText(
                                text = uiModel.creatorName,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                                color = Color(0xFFDDDDDD),
                            )
                            // The 12dp spacer and the 1dp by 18dp vertical divider only appear
                            // when an illustrator name will follow. Without an illustrator, no
                            // trailing divider is left after the creator.
                            if (uiModel.illustratorName.isNotBlank()) {
                                Spacer(modifier = Modifier.width(12.dp))
                                Box(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(18.dp)
                                        .background(Color(0xFF404040)),
                                )
                            }
                        }
                        // Repeats the blank check above so the divider and this row always appear
                        // together. The outer Row's 12dp spacing separates this row from the
                        // divider. It is not clickable.
                        if(uiModel.illustratorName.isNotBlank()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                TunDBHelvethaicaText(
                                    text = "นักวาด : ",
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center,
                                    color = grayColor
                                )
                                TunDBHelvethaicaText(
                                    text = uiModel.illustratorName,
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center,
                                    color = grayColor
                                )
                            }
                        }
                    }
                    // Shown only when the model asks for it, using the model's message and the
                    // cherry color computed at the top.
                    if (uiModel.requiresAgeRestrictedBadge) {
                        AgeRestrictionBadge(
                            message = uiModel.ageRestrictionMessage,
                            color = cherryColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sample with the like flag set and a non-blank illustrator name passed by name, so the previews
 * show the divider and the illustrator row. The creator id is non-blank, so the creator row is
 * clickable.
 */
val previewHeaderDefaultUiModel = AiCharacterHeaderUiModel(
    "ธันวา",
    "ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า ตกลงนะ",
    "2.3M",
    "2.3M",
    true,
    "2.8K",
    "2.3M",
    true,
    false,
    listOf(
        "NC",
        "ออริจินอล",
        "โรแมนติก",
        "ติวเตอร์",
        "มหาลัย",
        "หญิง",
        "ชาย",
    ),
    "นักเขียนตัวอย่าง",
    "preview-creator-id",
    "preview-creator-id",
    false,
    "",
    "",
    illustratorName = "นักวาดตัวอย่าง",
)

/**
 * Second sample with the age restriction flag set and an age notice message, and with no
 * illustrator name given by name.
 */
val previewHeaderAgeRestrictedUiModel = AiCharacterHeaderUiModel(
    "เดรก",
    "ก้มลงไปบ่นชะล่าว่าได้กางเกงมีทุหลาบที่ดอกกันแน่ ก็เธออยากนิ่มมาตลอดไม่ใช่เหรอ",
    "2.3M",
    "2.3M",
    false,
    "2.8K",
    "2.3M",
    false,
    true,
    listOf(
        "NC",
        "ออริจินอล",
        "โรแมนติก",
        "แฟนตาซี",
        "ผู้ใหญ่",
    ),
    "นักเขียนตัวอย่าง",
    "preview-creator-id",
    "preview-creator-id",
    true,
    "",
    "",
    "ตัวละครนี้ถูกกำหนดให้มีเนื้อหาสำหรับผู้ใหญ่ ที่มีอายุ 18 ปีขึ้นไป\u2028โปรดใช้วิจารณญาณในการใช้งาน", // \u2028 forces line break
    "",
)

/**
 * The phone-size preview in default mode uses the first sample model.
 */
@Preview(
    name = "AI Character Header – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionPhoneDayPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderDefaultUiModel)
}

/**
 * The same phone size in night mode, rendered with the age-restricted sample.
 */
@Preview(
    name = "AI Character Header – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionPhoneDarkPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * The tablet-size spec at 240 dpi shows how the centered 300dp cover and the wrapping tag row
 * behave on a wide screen.
 */
@Preview(
    name = "AI Character Header – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionTabletDayPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderDefaultUiModel)
}

/**
 * The tablet size in night mode, using the age-restricted sample.
 */
@Preview(
    name = "AI Character Header – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionTabletDarkPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * The age-restricted sample on a phone in default mode shows the badge at the bottom of the panel.
 */
@Preview(
    name = "AI Character Header 18+ – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionAgeRestrictedPhoneDayPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * The phone night-mode version of the age-restricted preview.
 */
@Preview(
    name = "AI Character Header 18+ – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionAgeRestrictedPhoneDarkPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * The age-restricted sample at tablet size in default mode.
 */
@Preview(
    name = "AI Character Header 18+ – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionAgeRestrictedTabletDayPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * The age-restricted sample at tablet size in night mode.
 */
@Preview(
    name = "AI Character Header 18+ – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterHeaderSectionAgeRestrictedTabletDarkPreview() {
    AiCharacterHeaderPreviewContainer(previewHeaderAgeRestrictedUiModel)
}

/**
 * Every preview goes through this wrapper. It only adds fillMaxWidth, so the previews show the
 * section as a caller would place it across the full width.
 */
@Composable
private fun AiCharacterHeaderPreviewContainer(uiModel: AiCharacterHeaderUiModel) {
    AiCharacterHeaderSection(uiModel = uiModel, modifier = Modifier.fillMaxWidth())
}
