/*
 * Draws a collapsible settings card for character creation, holding a mature-content checkbox and
 * a publication-status radio group. The checkbox state and the selected status are read from
 * uiModel on every recomposition, and user input is only reported through on18PlusChanged and
 * onStatusChanged. The caller must feed an updated uiModel back before the screen changes. The
 * only state kept locally is whether the card is expanded. Error input colours the card border
 * (isError) and the status group border (an id in invalidFieldIds).
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterRadioButtonGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus

@Composable
fun AiCharacterPrivacySettingsSection(
    uiModel: AiCharacterCreateUiModel,
    isError: Boolean = false,
    invalidFieldIds: Set<String> = emptySet(),
    onVisibilityChanged: (Boolean) -> Unit = {},
    on18PlusChanged: (Boolean) -> Unit = {},
    onStatusChanged: (AiCharacterStatus) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    // Screens at least 600dp wide get the fixed-width column instead of full width. For example,
    // at 900dp the Box centres a 720dp column, leaving 90dp on each side; at 599dp the column
    // fills the width.
    val isTablet = configuration.screenWidthDp >= 600

    // This colour is used only for the card's 1dp border, so isError turns the whole card outline
    // red and changes nothing else.
    val primaryColor = if (isError) darkColorResource(R.color.colorCherry700) else Color(0xFF2E2E2E)
    val orangeColor = darkColorResource(R.color.colorTunwalai700)

    // Full-width container
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content wrapper with max-width on tablet
        Column(
            modifier = (if (isTablet) {
                // Modifier.width still respects the incoming max constraint, so between 600dp and
                // 720dp wide the column is clamped to the available width rather than overflowing.
                Modifier.width(PRIVACY_SECTION_MAX_WIDTH)
            } else {
                Modifier.fillMaxWidth()
            })
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card has a rounded shape, a fixed night surface colour and the error-aware
            // border, and it holds both the header and the collapsible body.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = darkColorResource(R.color.colorSurfaceNight),
                border = BorderStroke(1.dp, primaryColor),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // rememberSaveable keeps the expanded flag across configuration changes such
                    // as rotation. It starts as true, so the card first appears open.
                    var isExpand by rememberSaveable { mutableStateOf(true) }

                    // Header Row with Title and Toggle
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The whole header row is the tap target, so tapping the title,
                                // the badge or the chevron all flip the same flag.
                                isExpand = !isExpand
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title Section with Icon and Text
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Icon
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(orangeColor),
                                contentAlignment = Alignment.Center
                            ) {
                                // The badge shows a fixed literal text inside an orange 24dp
                                // circle; nothing in this function changes it.
                                TunDBHelvethaicaText(
                                    text = "7",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.Black
                                )
                            }

                            // Title with Required Indicator
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "การตั้งค่า",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = Color(0xFFDDDDDD)
                                )
                                // The red asterisk is always shown, whatever the value of isError,
                                // marking the section as required.
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorCherry700),
                                    modifier = Modifier.padding(start = 0.dp),
                                )
                            }
                        }

                        // Spacer to push chevron to the end
                        Spacer(modifier = Modifier.weight(1f))

                        // Chevron Icon - Right Aligned
                        Image(
                            painter = painterResource(if (isExpand) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
                            contentDescription = if (isExpand) "ย่อ" else "ขยาย",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(
                                darkColorResource(R.color.colorGray900)
                            ),
                        )
                    }

                    // While collapsed, the body is not composed at all, so its checkbox and radio
                    // group leave the composition. Their displayed values come back from uiModel
                    // when the card is expanded again.
                    if (isExpand) {
                        Spacer(modifier = Modifier.height(16.dp))

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Checkbox Row for 18+ content
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .toggleable(
                                        value = uiModel.isMatureContent,
                                        onValueChange = { on18PlusChanged(it) },
                                        role = Role.Checkbox,
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // onCheckedChange is null, so the Checkbox has no click handling
                                // of its own. The enclosing toggleable Row takes every tap and
                                // passes the negated isMatureContent to on18PlusChanged. Nothing
                                // changes on screen until the caller supplies a uiModel with the
                                // new value.
                                Checkbox(
                                    checked = uiModel.isMatureContent,
                                    onCheckedChange = null,
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = darkColorResource(R.color.colorTunwalai700),
                                        uncheckedColor = darkColorResource(R.color.colorTunwalai700),
                                        checkmarkColor = Color.Black,
                                    ),
                                )

                                // weight(1f) lets the label take the rest of the row, so long text
                                // wraps instead of pushing the row wider.
                                TunDBHelvethaicaText(
                                    text = "ตัวละครมีเนื้อหา 18+",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFFDDDDDD),
                                    modifier = Modifier.weight(1f),
                                )
                            }

                            // Warning/Description Text
                            TunDBHelvethaicaText(
                                text = "ครีเอเตอร์อนุญาตให้มีการสนทนาในเนื้อหาสำหรับผู้ใช้งานอายุ 18 ปีขึ้นไป",
                                fontSize = 16.sp,
                                color = Color(0xFF727272),
                                modifier = Modifier.padding(start = 32.dp),
                            )
                        }

                        // Below this spacer, the status group gets a red border only when
                        // invalidFieldIds contains the exact id "status"; otherwise the border is
                        // transparent. The 4dp padding applies either way, so showing the error
                        // does not shift the layout.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Status Selection
                        val statusBorderColor =
                            if (invalidFieldIds.contains("status")) darkColorResource(R.color.colorCherry700) else Color.Transparent

                        // These three strings are both what the user sees and the keys for mapping
                        // to and from AiCharacterStatus. They must stay distinct, or the reverse
                        // mapping below would resolve two options to the same status.
                        val publicLabel = "สาธารณะ"
                        val privateLabel = "ส่วนตัว"
                        val linkOnlyLabel = "เฉพาะผู้ที่มีลิงก์"

                        // Options are passed in the order private, link-only, public. The selected
                        // option is derived from uiModel.status, so the group shows whatever the
                        // caller's model currently holds.
                        AiCharacterRadioButtonGroup(
                            title = "สถานะการเผยแพร่",
                            options =
                                listOf(
                                    privateLabel,
                                    linkOnlyLabel,
                                    publicLabel
                                ),
                            selectedOption =
                                when (uiModel.status) {
                                    // Any status other than the three handled values falls to the
                                    // else branch and yields an empty string, which matches none
                                    // of the option labels.
                                    AiCharacterStatus.PUBLIC -> publicLabel
                                    AiCharacterStatus.PRIVATE -> privateLabel
                                    AiCharacterStatus.LINK_ONLY -> linkOnlyLabel
                                    else -> ""
                                },
                            modifier = Modifier
                                .border(1.dp, statusBorderColor, RoundedCornerShape(8.dp))
                                .padding(4.dp),
                            onOptionSelected = { label ->
                                val status =
                                    when (label) {
                                        // This reverses the mapping above by comparing label text.
                                        // A label that is not one of the three yields null, and
                                        // then onStatusChanged is not called.
                                        publicLabel -> AiCharacterStatus.PUBLIC
                                        privateLabel -> AiCharacterStatus.PRIVATE
                                        linkOnlyLabel -> AiCharacterStatus.LINK_ONLY
                                        else -> null
                                    }
                                status?.let { onStatusChanged(it) }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The tablet content width is defined at top level and public, so it is visible outside this file;
 * inside it, only the tablet branch uses it.
 */
val PRIVACY_SECTION_MAX_WIDTH = 720.dp

/**
 * The preview has a dark background so the light text and night surface can be checked against
 * something close to the screen's theme.
 */
@Preview(backgroundColor = 0xFF121212, showBackground = true)
@Composable
private fun AiCharacterPrivacySettingsSectionPreview() {
    // The preview sets only status to PUBLIC and leaves the other model fields and all callbacks
    // at their defaults. It therefore renders open, with the public option selected and no error
    // borders, and taps in it have no effect.
    AiCharacterPrivacySettingsSection(
        uiModel = AiCharacterCreateUiModel(
            status = AiCharacterStatus.PUBLIC
        )
    )
}
