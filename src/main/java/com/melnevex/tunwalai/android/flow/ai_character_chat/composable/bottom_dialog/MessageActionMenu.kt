/*
 * Shows a dropdown of actions for one chat message: edit, regenerate, share and delete. The caller
 * owns the open state through `expanded` and must set it to false in `onDismiss`, because the menu
 * does not close itself. Each item runs its own action callback first and then `onDismiss`, so a
 * tap both acts and closes the menu. Edit and regenerate appear only under conditions, while share
 * and delete are always present.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Optional parameters have defaults, so a caller that passes only the required callbacks gets a
 * menu without the regenerate item.
 */
@Composable
fun MessageActionMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    canEdit: Boolean,
    isRegenerated: Boolean = false,
    onReCreate: (() -> Unit)? = null,
    onShare: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    // `onDismissRequest` fires on an outside tap or back press. A focusable popup takes input
    // focus, which lets the back press reach it. A zero offset keeps the menu at the spot Compose
    // picks from the surrounding layout, and the background uses the night surface colour resolved
    // through `darkColorResource`.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .background(darkColorResource(R.color.colorSurfaceNight)),

        // Offset logic
        offset = DpOffset(0.dp, 0.dp),

        // Properties
        properties = PopupProperties(focusable = true)
    ) {
        // When `canEdit` is false, the edit item is left out completely rather than shown as
        // disabled.
        if (canEdit) {
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(R.string.ai_action_edit),
                        color = Color.White
                    )
                },
                onClick = {
                    onEdit()
                    onDismiss()
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_pencil__1_),
                        contentDescription = "Edit",
                        tint = Color.White,
                        modifier = Modifier.size(24.dp)
                    )
                }
            )
        }

        // Both conditions must hold. For example, with `onReCreate` supplied and `isRegenerated`
        // true, the item is hidden. With `onReCreate` null, it is hidden whatever `isRegenerated`
        // is.
        if (onReCreate != null && !isRegenerated) {
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(R.string.ai_action_re_create),
                        color = Color.White
                    )
                },
                onClick = {
                    onReCreate()
                    onDismiss()
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = "Regenerate",
                        tint = Color.White,
                        modifier = Modifier.size(24.dp)
                    )
                }
            )
        }
        // Share and delete have no condition, so an open menu always lists at least these two
        // items.
        DropdownMenuItem(
            text = {
                Text(
                    text = stringResource(R.string.ai_action_share),
                    color = Color.White
                )
            },
            onClick = {
                onShare()
                onDismiss()
            },
            leadingIcon = {
                Icon(
                    Icons.Default.Share,
                    contentDescription = "Share",
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
        )

        // `onDelete` runs before `onDismiss`. Any work the delete callback does starts while the
        // menu is still open.
        DropdownMenuItem(
            text = {
                Text(
                    text = stringResource(R.string.ai_action_delete),
                    color = Color.White
                )
            },
            onClick = {
                onDelete()
                onDismiss()
            },
            leadingIcon = {
                Icon(
                    Icons.Default.Delete,
                    contentDescription = "Delete",
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    }
}
