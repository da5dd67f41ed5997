package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState

/**
 * Shows the role list for the selected tab, with pull-to-refresh and a Cancel action that clears
 * the current selection.
 */
@Composable
fun AiCharacterYourRoleContent(
    uiState: AiCharacterYourRoleUiState.Success,
    onUseRoleClick: (String) -> Unit,
    onCancelRoleClick: () -> Unit,
    onCreateRoleClick: () -> Unit,
    selectedTab: AiCharacterYourRoleTab,
    onTabSelected: (AiCharacterYourRoleTab) -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    onEditRoleClick: (AiCharacterYourRoleItemUiModel, AiCharacterYourRoleTab) -> Unit,
    onDeleteRoleClick: (AiCharacterYourRoleItemUiModel) -> Unit,
) {
    // The spinner follows isRefreshing, so the caller must set it back to false after onRefresh
    // finishes, or the indicator stays visible.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )
    // Checks both lists rather than only the open tab, so Cancel stays enabled while the selected
    // role sits in the other tab.
    val hasAnySelectedRole =
        uiState.recommendedRoles.any { it.isSelected } || uiState.customRoles.any { it.isSelected }

    val currentRoles = if (selectedTab == AiCharacterYourRoleTab.Recommended) {
        uiState.recommendedRoles
    } else {
        uiState.customRoles
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AiCharacterYourRoleTabRow(
                selectedTab = selectedTab,
                onTabSelected = onTabSelected
            )
            Spacer(Modifier.height(16.dp))

        val titleText = if (selectedTab == AiCharacterYourRoleTab.Recommended) {
            // The count follows the open tab's list. With 3 custom roles, the Custom title is
            // formatted with 3.
            stringResource(com.melnevex.tunwalai.android.R.string.my_role_recommended_title, uiState.recommendedRoles.size)
        } else {
            stringResource(com.melnevex.tunwalai.android.R.string.my_role_custom_title, uiState.customRoles.size)
        }

        TunDBHelvethaicaText(
            text = titleText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = darkColorResource(colorRes = R.color.colorGray900)
        )
        Spacer(Modifier.height(12.dp))

        // weight(1f) lets the list take the height left over, which keeps the Cancel button and
        // bottom spacer on screen below it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the Custom tab gets an empty state with a create action; an empty Recommended
            // tab renders no rows at all.
            if (currentRoles.isEmpty() && selectedTab == AiCharacterYourRoleTab.Custom) {
                item {
                    AiCharacterYourRoleEmptyState(
                        onCreateClick = onCreateRoleClick
                    )
                }
            } else {
                // Keys are role ids, so ids must be unique within a list, since LazyColumn rejects
                // duplicate keys. Keying by id keeps each card's state attached to its role when a
                // refresh reorders the list.
                items(
                    items = currentRoles,
                    key = { it.id }
                ) { role ->
                    AiCharacterYourRoleCard(
                        role = role,
                        onUseClick = { onUseRoleClick(it.id) },
                        true,
                        showDelete = selectedTab == AiCharacterYourRoleTab.Custom,
                        onEditClick = { onEditRoleClick(it, selectedTab) },
                        onDeleteClick = onDeleteRoleClick
                    )
                }
            }
        }

        // Shown whenever either list has roles, even if the open tab is empty. It is hidden only
        // when both lists are empty.
        if (uiState.recommendedRoles.isNotEmpty() || uiState.customRoles.isNotEmpty()) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = hasAnySelectedRole,
                onClick = onCancelRoleClick,
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(R.string.cancel_category),
                    fontSize = 20.sp,
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline
                    ),
                    fontWeight = FontWeight.Medium,
                    color = if (hasAnySelectedRole) darkColorResource(R.color.colorTunwalai700) else darkColorResource(R.color.colorTunwalai400)
                )
            }
        }
            Spacer(Modifier.height(16.dp))
        }

        // This is placed after the Column inside the Box so it draws on top of the content.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet - Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleContentPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // Starts on the Custom tab so the previews show the creator actions on the cards.
        AiCharacterYourRoleContent(
            uiState = AiCharacterYourRoleUiState.Success(
                recommendedRoles = AiCharacterRolePreviewData.recommendedRoles,
                customRoles = AiCharacterRolePreviewData.customRoles
            ),
            onUseRoleClick = {},
            onCancelRoleClick = {},
            onCreateRoleClick = {},
            selectedTab = AiCharacterYourRoleTab.Custom,
            onTabSelected = {},
            isRefreshing = false,
            onRefresh = {},
            onEditRoleClick = { _, _ -> },
            onDeleteRoleClick = {}
        )
    }
}
