/*
 * Shows a bottom sheet of options for a tunlist: a share item always, plus an add-to-tunlist item
 * when isOwned is false. A click dismisses the sheet first, then routes by comparing the clicked
 * value with the same localized strings used as the item titles.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem

@StabilityInferred(parameters = 1)
object TunListUtils {
    fun showReaderMoreDialog(context: Context, fragmentManager: FragmentManager, id: String, isOwned: Boolean, onAddToTunListCallback: () -> Unit) {
        val tunListItem = OptionListItem(
                title = context.getString(R.string.add_to_tunlist),
                drawableRes = R.drawable.ic_tunlist_organize
        )

        val shareItem = OptionListItem(
                title = context.getString(R.string.share),
                drawableRes = R.drawable.ic_tunlist_share
        )

        // An owned list gets a one-item sheet; otherwise add comes first, then share.
        val optionList = if (isOwned) {
            listOf(shareItem)
        } else {
            listOf(tunListItem, shareItem)
        }

        val dialogFragment = OptionListBottomSheetDialogFragment.newInstance(optionList)
        dialogFragment.setOnOptionItemClickListener(object: OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                dialogFragment.dismiss()
                // A value matching neither title is ignored after the sheet is dismissed.
                when (value) {
                    context.getString(R.string.add_to_tunlist) -> {
                        onAddToTunListCallback()
                    }
                    context.getString(R.string.share) -> {
                        // Shares a fixed link with id appended as its last path segment.
                        ShareUtils.shareText(dialogFragment.requireContext(), "https://www.reading-app.example/tunlist/$id")
                    }
                }
            }
        })

        // The tag string identifies this sheet in the fragment manager.
        dialogFragment.show(fragmentManager, "OptionListBottomSheetDialogFragment")
    }
}
