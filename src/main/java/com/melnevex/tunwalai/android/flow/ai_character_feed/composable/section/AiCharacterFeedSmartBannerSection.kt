/*
 * Draws a clickable feed banner whose colors, texts and images come from an
 * AiCharacterFeedSmartBannerUiModel, or a moving placeholder while loading. Hex strings from the
 * model go through parseColors and parseColor, which fall back to fixed dark colors when nothing
 * parses. smartBannerBackgroundBrush then turns the parsed list into the background gradient.
 * Layers inside the banner are stacked by zIndex: trailing art at 1, the badge and text row at 2,
 * and the close icon at 3. previewBanner supplies sample models for the previews, including one
 * whose color fields cannot be parsed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import android.content.res.Configuration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.graphics.toColorInt

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel

/**
 * Builds the banner background. When colors comes from parseColors it always holds at least two
 * entries. With exactly two, the first color stays solid over the left 58% of the width, and only
 * the remaining 42% blends into the second, so the text side keeps a flat tone.
 */
fun smartBannerBackgroundBrush(colors: List<Color>): Brush {
    return if (colors.size == 2) {
        Brush.horizontalGradient(
            colorStops = arrayOf(
                0f to colors.first(),
                0.58f to colors.first(),
                1f to colors.last()
            )
        )
    } else {
        // Three or more colors spread evenly across the width, with no solid stretch.
        Brush.horizontalGradient(colors = colors)
    }
}

/**
 * Renders one banner. While isLoading is true, the content is replaced by SmartBannerShimmer and
 * clicks are disabled, but the background and border are still painted from the banner's colors. A
 * tap passes the same banner model back to onClick.
 */
@Composable
fun AiCharacterFeedSmartBannerSection(
    banner: AiCharacterFeedSmartBannerUiModel,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onClick: (AiCharacterFeedSmartBannerUiModel) -> Unit = {}
) {
    val shape = RoundedCornerShape(8.dp)
    // Empty or unparseable color lists fall back to these dark tones. A single valid color is
    // doubled by parseColors, so the gradient builders always get two stops.
    val backgroundColors = parseColors(banner.backgroundColors, listOf(Color(0xFF121212), Color(0xFF1C1C1C)))
    // This one-color fallback becomes a two-stop list of the same gray, which gives a flat border.
    val borderColors = parseColors(banner.borderColors, listOf(Color(0xFF2E2E2E)))

    // clip comes before background and border, so both follow the 8dp rounded shape. It also cuts
    // off the rotated trailing art where it spills past the corners. The horizontal padding is
    // applied first, so the clipped card is inset 16dp from each side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(67.dp)
            .clip(shape)
            .background(smartBannerBackgroundBrush(backgroundColors))
            .border(
                width = 1.dp,
                brush = Brush.horizontalGradient(colors = borderColors),
                shape = shape
            )
            .clickable(
                enabled = !isLoading,
                onClick = { onClick(banner) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (isLoading) {
            SmartBannerShimmer()
        } else {
            // A blank URL, as previewBanner produces with trailing = false, skips the art entirely
            // instead of loading an empty model.
            if (banner.trailingImageUrl.isNotBlank()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 1.dp, y = 1.dp)
                        .size(width = 80.dp, height = 67.dp)
                        .zIndex(1f), // ให้ศิลปะอยู่หน้าพื้นหลัง แต่อยู่หลังข้อความ
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image is 89x68dp inside an 80x67dp box, and is then shifted and tilted
                    // by -15 degrees, so it overflows its box toward the banner's bottom-right
                    // edge.
                    AsyncImage(
                        model = banner.trailingImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset(x = 8.dp, y = 6.dp)
                            .size(width = 89.dp, height = 68.dp)
                            .rotate(-15f),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // ข้อความ และ Badge อยู่หน้าภาพด้านท้าย
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 15.dp, top = 11.dp)
                    .zIndex(2f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The badge slot is dropped when its URL is blank, and the 12dp spacing then
                // applies only between the children that remain.
                if (banner.badgeUrl.isNotBlank()) {
                    AsyncImage(
                        model = banner.badgeUrl,
                        contentDescription = null,
                        modifier = Modifier.size(width = 32.dp, height = 24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The title is always shown on one line. An unparseable titleColorHex falls
                    // back to white.
                    TunDBHelvethaicaText(
                        text = banner.title,
                        fontSize = 18.sp,
                        color = parseColor(banner.titleColorHex, Color.White),
                        maxLines = 1
                    )
                    // The second line appears only for non-blank detail. It uses light gray when
                    // detailColorHex fails to parse.
                    if (banner.detail.isNotBlank()) {
                        TunPaethaiText(
                            text = banner.detail,
                            fontSize = 16.sp,
                            color = parseColor(banner.detailColorHex, Color(0xFFDDDDDD)),
                            maxLines = 1
                        )
                    }
                }
            }
            // Placed top-right above the text row by zIndex 3, with a fixed tint that does not
            // depend on the banner's color fields.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.5.dp, end = 15.dp)
                    .size(20.dp)
                    .zIndex(3f),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_tun_close_rounded_24),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFFF2F4FF)
                )
            }
        }
    }
}

/**
 * Placeholder drawn in place of the banner content while loading.
 */
@Composable
private fun SmartBannerShimmer() {
    val transition = rememberInfiniteTransition(label = "smartBannerShimmer")
    // One animated value moves from -300 to 300 pixels linearly over each second, then jumps back
    // to the start. Reading translate.value during composition makes this composable recompose
    // every frame.
    val translate = transition.animateFloat(
        initialValue = -300f,
        targetValue = 300f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "smartBannerShimmerProgress"
    )
    // The brighter 220-pixel band starts at the current translate value. Offsets are in pixels
    // relative to each shape the brush paints, and outside the band the colors clamp to the dim
    // end stop.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            Color(0x33FFFFFF),
            Color(0x66FFFFFF),
            Color(0x33FFFFFF)
        ),
        start = Offset(translate.value, 0f),
        end = Offset(translate.value + 220f, 0f)
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 28dp square with a 14dp corner radius, drawn as a circle where the badge would be.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(shimmerBrush)
        )
        // weight(1f) lets the text bars take all the width left between the two circles.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Bars at 70% and 45% of that width stand in for the title and detail lines.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(shimmerBrush)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.45f)
                    .height(10.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(shimmerBrush)
            )
        }
        // An 18dp circle in the close icon's position.
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(shimmerBrush)
        )
    }
}

/**
 * Parses each string and silently drops those that fail. If none parse, fallback is used, so
 * fallback must hold at least one color whenever the input can be entirely invalid, because
 * first() is read from it. A list of one color is doubled: ["invalid"] with fallback [gray] gives
 * [gray, gray], while ["#5865F280", "#121212"] keeps both parsed colors.
 */
fun parseColors(colors: List<String>, fallback: List<Color>): List<Color> {
    val parsed = colors.mapNotNull { parseColorOrNull(it) }
    return (parsed.ifEmpty { fallback }).let { list ->
        if (list.size >= 2) list else listOf(list.first(), list.first())
    }
}

/**
 * Returns fallback for blank or unparseable input; for example, "broken" with Color.White gives
 * white.
 */
fun parseColor(raw: String, fallback: Color): Color {
    return parseColorOrNull(raw) ?: fallback
}

/**
 * Returns null instead of throwing for blank or unparseable input.
 */
fun parseColorOrNull(raw: String): Color? {
    // Surrounding whitespace is ignored, so " #DDDDDD " still parses.
    val value = raw.trim()
    if (value.isBlank()) return null

    // รองรับรูปแบบ #RRGGBBAA
    if (value.matches(Regex("^#?[0-9a-fA-F]{8}$"))) {
        // Eight hex digits, with or without '#', are read as RRGGBBAA and reordered, because
        // toColorInt reads eight digits as AARRGGBB. For "#5865F280": cleaned is "5865F280", alpha
        // is "80", rgb is "5865F2", and normalized is "#805865F2", which is about half opacity.
        val cleaned = value.removePrefix("#")
        val alpha = cleaned.substring(6, 8)
        val rgb = cleaned.substring(0, 6)
        val normalized = "#$alpha$rgb"
        // runCatching is inline, so the return inside it leaves parseColorOrNull directly with the
        // color. Control falls through to the general parse below only if parsing throws.
        runCatching { return Color(normalized.toColorInt()) }
    }
    // Other formats go to toColorInt as written, such as "#RRGGBB" or a color name it knows.
    // Anything it rejects, like "broken", throws and becomes null.
    return runCatching { Color(value.toColorInt()) }.getOrNull()
}

/**
 * Sample model for the previews. invalidColors replaces every color field with text that fails to
 * parse, which exercises all the fallbacks. trailing = false leaves trailingImageUrl empty, so no
 * art is drawn.
 */
fun previewBanner(
    trailing: Boolean = true,
    invalidColors: Boolean = false
): AiCharacterFeedSmartBannerUiModel =
    AiCharacterFeedSmartBannerUiModel(
        id = "preview-smart-banner",
        injectIndex = 2,
        actionUrl = "https://character.example/",
        urlType = "dream_chat",
        missionId = null,
        title = "เข้าร่วมคอมมูนิตี้ Discord",
        titleColorHex = if (invalidColors) "broken" else "#A6ADEF",
        detail = "ร่วมกิจกรรมเล่นเกมส์รับเหรียญฟรี",
        detailColorHex = if (invalidColors) "broken" else "#DDDDDD",
        badgeUrl = "https://cdn-icons-png.flaticon.com/128/5968/5968756.png",
        backgroundColors = if (invalidColors) listOf("invalid") else listOf("#1C1C1C", "#181A35"),
        borderColors = if (invalidColors) listOf("invalid") else listOf("#5865F280", "#121212"),
        trailingImageUrl = if (trailing) {
            "https://cdn.example/files/responsive/asset/dream-chat/discord-alpha.png"
        } else {
            ""
        }
    )

// MARK: - Preview — Content State (Phone)

@Preview(
    name = "Phone Day - Content",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "id:pixel_6_pro"
)
@Composable
private fun SmartBannerPhoneDayPreview() {
    // The content previews switch the trailing art on and off between their day and night
    // variants.
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(trailing = true),
        isLoading = false
    )
}

@Preview(
    name = "Phone Night - Content",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "id:pixel_6_pro"
)
@Composable
private fun SmartBannerPhoneNightPreview() {
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(trailing = false),
        isLoading = false
    )
}

// MARK: - Preview — Content State (Tablet)

@Preview(
    name = "Tablet Day - Content",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun SmartBannerTabletDayPreview() {
    // The only preview with invalidColors. It shows the dark fallback background, the gray border,
    // a white title and light gray detail.
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(trailing = true, invalidColors = true),
        isLoading = false
    )
}

@Preview(
    name = "Tablet Night - Content",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun SmartBannerTabletNightPreview() {
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(trailing = false),
        isLoading = false
    )
}

// MARK: - Preview — Loading State

@Preview(
    name = "Phone Day - Loading",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "id:pixel_6_pro"
)
@Composable
private fun SmartBannerPhoneDayLoadingPreview() {
    // Loading previews still pass a full banner, because its background and border colors are
    // drawn around the shimmer.
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(),
        isLoading = true
    )
}

@Preview(
    name = "Phone Night - Loading",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "id:pixel_6_pro"
)
@Composable
private fun SmartBannerPhoneNightLoadingPreview() {
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(),
        isLoading = true
    )
}

@Preview(
    name = "Tablet Day - Loading",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun SmartBannerTabletDayLoadingPreview() {
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(),
        isLoading = true
    )
}

@Preview(
    name = "Tablet Night - Loading",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun SmartBannerTabletNightLoadingPreview() {
    AiCharacterFeedSmartBannerSection(
        banner = previewBanner(),
        isLoading = true
    )
}
