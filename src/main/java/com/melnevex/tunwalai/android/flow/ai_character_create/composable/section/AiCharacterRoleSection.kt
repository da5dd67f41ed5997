/*
 * Renders a collapsible card on the character-creation screen that lists the conversation-partner
 * roles from an AiCharacterCreateUiModel and offers a way to add more. AiCharacterRoleSection
 * picks one of two bodies: RoleEmptyState, which centres AddRoleButton in a dashed box, or a
 * column of AiCharacterRoleCard rows followed by AddMoreRoleAction. Every add control calls the
 * same onAddClick callback. Card taps and edit taps report the role id through separate callbacks.
 * The expanded flag is held locally in saveable state, so the caller's initiallyExpanded only
 * seeds it. The preview functions show three states at both phone and tablet widths.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.dashedBorder
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterRoleCard
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import kotlinx.collections.immutable.persistentListOf

/**
 * บทบาทคู่สนทนา section — outer card with header + "เพิ่มบทบาทคู่สนทนา" CTA.
 *
 * Two states:
 *
 *  * **Empty** ([uiModel.defaultUserRoles] empty): renders the header row +
 *    a 120 dp dashed-bordered box containing the chip-shaped
 *    "เพิ่มบทบาทคู่สนทนา" button.
 *  * **With roles**: renders the vertical list of [AiCharacterRoleCard]
 *    rows + an inline "เพิ่มบทบาทคู่สนทนา" action at top-start. The CTA
 *    is hidden once [AiCharacterCreateUiModel.defaultUserRoles] reaches
 *    five entries.
 *
 * Tapping the header row toggles collapse. The section hosts its own
 * `rememberSaveable` collapse state.
 */
@Composable
public fun AiCharacterRoleSection(
    uiModel: AiCharacterCreateUiModel,
    onAddClick: () -> Unit = {},
    onRoleClick: (roleId: String) -> Unit = {},
    onRoleEditClick: (roleId: String) -> Unit = {},
    initiallyExpanded: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // A screen 600 dp or wider counts as a tablet, so the 1280 dp preview device takes the tablet
    // branch and the 411 dp device takes the phone branch. On a tablet the card is capped at
    // ROLE_SECTION_MAX_WIDTH instead of filling the width.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val maxRoleCount =
        5
    // With four roles, 4 < 5 is true and the action shows; at five or more it is false. The flag
    // is only read in the non-empty branch, so the empty-state button never depends on it.
    val showAddMoreCta =
        uiModel.defaultUserRoles.size < maxRoleCount
    // rememberSaveable keeps the flag across configuration changes and saved-state restoration.
    // initiallyExpanded is read only when the state is first created, so later changes to that
    // argument do nothing.
    var expanded by rememberSaveable { mutableStateOf(initiallyExpanded) }

    // TopCenter alignment centres the fixed-width tablet column inside this full-width box, which
    // adds 16 dp of outer padding on every side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The border comes before the background and padding, so it traces the outer edge of the
        // card. Both use the same 8 dp shape, so the fill stays inside the rounded corners.
        // Because padding is applied last, the content sits 16 dp inside the outline.
        Column(
            modifier = (if (isTablet) Modifier.width(ROLE_SECTION_MAX_WIDTH) else Modifier.fillMaxWidth())
                .border(
                    width = 1.dp,
                    color = Color(0xFF2E2E2E),
                    shape = RoundedCornerShape(8.dp),
                )
                .background(color = Color(0xFF1C1C1C), shape = RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole header row is the tap target. Flipping expanded recomposes the card, and
            // the body below the header is added or removed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 24 dp accent-coloured circle shows the literal text "5". This text is
                    // not linked to maxRoleCount or to the number of roles.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(darkColorResource(R.color.colorAccent)),
                        contentAlignment = Alignment.Center,
                    ) {
                        TunDBHelvethaicaText(
                            text = "5",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.Black,
                        )
                    }
                    TunDBHelvethaicaText(
                        text = "บทบาทคู่สนทนา",
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                }

                // The icon and its content description follow expanded: an up chevron with "ย่อ"
                // when the card is open, and a down chevron with "ขยาย" when it is collapsed.
                // ContentScale.None draws the icon at its intrinsic size within the 24 dp box.
                Image(
                    painter = painterResource(
                        if (expanded) R.drawable.icon_chevron_up else R.drawable.icon_chevron_down
                    ),
                    contentDescription = if (expanded) "ย่อ" else "ขยาย",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(Color(0xFFDDDDDD)),
                )
            }

            // Body — empty state OR roles list + add-more pill, gated by the
            // expanded flag so the section can collapse cleanly.
            if (expanded) {
                // The spacer sits inside the expanded branch, so a collapsed card ends right after
                // the header with no extra gap.
                Spacer(Modifier.height(16.dp))
                // An empty role list selects the dashed placeholder. A single role is enough to
                // switch to the list layout.
                if (uiModel.defaultUserRoles.isEmpty()) {
                    RoleEmptyState(
                        onAddClick = onAddClick,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Cards appear in list order. Each card gets two handlers: the clickable
                        // modifier reports a tap on the card through onRoleClick, and onEditClick
                        // reports the edit action through onRoleEditClick. Both pass role.id.
                        uiModel.defaultUserRoles.forEach { role ->
                            AiCharacterRoleCard(
                                role = role,
                                onEditClick = { onRoleEditClick(role.id) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onRoleClick(role.id) },
                            )
                        }
                        // The action is the last child of the same spaced column, so it also sits
                        // 16 dp below the final card.
                        if (showAddMoreCta) {
                            AddMoreRoleAction(
                                onClick = onAddClick,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Inline "เพิ่มบทบาทคู่สนทนา" action, left-aligned below the role cards.
 */
@Composable
private fun AddMoreRoleAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The box takes the full width given by the caller, and TopStart keeps the row at the left.
    // The clickable is on the inner row, so only the icon and label respond to taps, not the empty
    // space to their right.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the label next to it already carries the
            // text.
            Image(
                painter = painterResource(R.drawable.icon_plus_stroke),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(darkColorResource(R.color.colorAccent)),
            )
            TunDBHelvethaicaText(
                text = "เพิ่มบทบาทคู่สนทนา",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(R.color.colorAccent),
            )
        }
    }
}

/**
 * Empty-state body: 120 dp dashed-bordered container with the
 * chip-shaped "เพิ่มบทบาทคู่สนทนา" button centered.
 */
@Composable
private fun RoleEmptyState(
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The placeholder has a fixed height of 120 dp whatever the screen size. The dash pattern
    // passed to dashedBorder is the pair 10 and 6, drawn in half-alpha grey. Padding is applied
    // after the border, so the button sits at least 16 dp inside the dashed outline.
    Box(
        modifier = modifier
            .height(120.dp)
            .dashedBorder(
                color = Color(0xFF727272).copy(alpha = 0.5f),
                strokeWidth = 1.dp,
                cornerRadius = 8.dp,
                intervals = floatArrayOf(10f, 6f),
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        AddRoleButton(onClick = onAddClick)
    }
}

/**
 * Chip-shaped button — "เพิ่มบทบาทคู่สนทนา". Used in the role
 * section's empty state.
 */
@Composable
private fun AddRoleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 20 dp rounded chip, paddings (20,2), colorAccent background,
    // colorMainScreenNight text.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(20.dp),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = darkColorResource(R.color.colorAccent),
            contentColor = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
        ),
        modifier = modifier,
    ) {
        TunDBHelvethaicaText(text = "เพิ่มบทบาทคู่สนทนา")
    }
}

/**
 * Each preview pairs a 411 dp phone spec with a 1280 dp tablet spec. These fall on either side of
 * the 600 dp threshold, so both width branches are rendered. Night mode is set together with a
 * dark background.
 */
@Preview(
    name = "Role Section – Empty – Phone",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Role Section – Empty – Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRoleSectionEmptyPreview() {
    Surface(color = Color(0xFF121212)) {
        // Only isLoading is passed, so the role list is left at the model's default.
        AiCharacterRoleSection(
            uiModel = AiCharacterCreateUiModel(isLoading = false),
            onAddClick = {},
            onRoleClick = {},
            onRoleEditClick = {},
        )
    }
}

@Preview(
    name = "Role Section – With Roles – Phone",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Role Section – With Roles – Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRoleSectionWithRolesPreview() {
    Surface(color = Color(0xFF121212)) {
        // A single role keeps the count below five, so this preview shows the card list together
        // with the add-more action beneath it.
        AiCharacterRoleSection(
            uiModel = AiCharacterCreateUiModel(
                isLoading = false,
                defaultUserRoles = listOf(
                    AiCharacterUserRoleUiModel(
                        id = "1",
                        imageUrl = "",
                        name = "อาจารย์",
                        description = "ห้องเรียนอาจารย์",
                    ),
                ),
            ),
            onAddClick = {},
            onRoleClick = {},
            onRoleEditClick = {},
        )
    }
}

@Preview(
    name = "Role Section – Collapsed – Phone",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Role Section – Collapsed – Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRoleSectionCollapsedPreview() {
    Surface(color = Color(0xFF121212)) {
        // With initiallyExpanded set to false, the card first renders only its header with the
        // down chevron. Tapping the header in interactive preview expands it.
        AiCharacterRoleSection(
            uiModel = AiCharacterCreateUiModel(isLoading = false),
            onAddClick = {},
            onRoleClick = {},
            onRoleEditClick = {},
            initiallyExpanded = false,
        )
    }
}

/**
 * This cap is used only when the tablet check passes. Narrower screens use fillMaxWidth instead.
 */
private val ROLE_SECTION_MAX_WIDTH: Dp =
    760.dp
