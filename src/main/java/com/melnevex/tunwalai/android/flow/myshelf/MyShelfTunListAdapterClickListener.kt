/*
 * Turns clicks from the shelf's tunlist adapter into actions on MyShelfTunListFragment. Tapping an
 * item opens the detail screen through the fragment's detail launcher, and the create tile starts
 * TunlistCreateActivity through the create launcher. The more icon builds an option menu from
 * ownership and visibility and shows it as a bottom sheet. The chosen option is routed back to a
 * fragment method by matching its title text. The fragment must be attached while these run,
 * because getString, requireContext and childFragmentManager all depend on it.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.content.Intent

import com.melnevex.shared.models.R as SharedR
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.contract.detailData
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.HeaderModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem

class MyShelfTunListAdapterClickListener(
    val fragment: MyShelfTunListFragment
) : MyShelfTunListAdapter.OnClickListener {

    /**
     * Opens the detail screen for the tapped list, passing its id as a string; a null isOwner is
     * sent as false.
     */
    override fun onItemClick(data: TunListLibraryResponseModel) {
        val id = data.id.toString()
        val isOwner = data.isOwner ?: false
        fragment.tunlistDetailLauncher.launch(detailData(id, isOwner))
    }

    /**
     * Menus by case: an owner of a Private list gets four options (edit, public, share link,
     * delete). An owner of a Restrict list gets five (edit, private, public, share, delete). An
     * owner with any other visibility, including null, gets five (edit, private, share link,
     * share, delete). Everyone else gets two (share, remove from favorite).
     */
    override fun onIconMoreClick(data: TunListLibraryResponseModel) {
        // Only an explicit true counts as ownership; both false and null fall through to the
        // favorite-only menu.
        val menuList = if (data.isOwner == true) {
            when (data.visibility) {
                TunListVisibility.Private -> {
                    arrayOf(
                        OptionListItem(
                            title = fragment.getString(R.string.edit_tunlist),
                            drawableRes = R.drawable.ic_edit,
                            colorRes = SharedR.color.colorBlackDayNight
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_public),
                            drawableRes = R.drawable.ic_public
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.share_link),
                            drawableRes = R.drawable.ic_share_link,
                            colorRes = SharedR.color.colorBlackDayNight
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_delete),
                            drawableRes = R.drawable.ic_delete,
                            colorRes = SharedR.color.colorCherryPrimary
                        )
                    ).toList()
                }
                TunListVisibility.Restrict -> {
                    arrayOf(
                        OptionListItem(
                            title = fragment.getString(R.string.edit_tunlist),
                            drawableRes = R.drawable.ic_edit,
                            colorRes = SharedR.color.colorBlackDayNight
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_private),
                            drawableRes = R.drawable.ic_private
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_public),
                            drawableRes = R.drawable.ic_public
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.share),
                            drawableRes = R.drawable.ic_share_option
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_delete),
                            drawableRes = R.drawable.ic_delete,
                            colorRes = SharedR.color.colorCherryPrimary
                        )
                    ).toList()
                }
                else -> {
                    // Compared with Restrict, this fallback swaps Public for Share link and keeps
                    // Share.
                    arrayOf(
                        OptionListItem(
                            title = fragment.getString(R.string.edit_tunlist),
                            drawableRes = R.drawable.ic_edit,
                            colorRes = SharedR.color.colorBlackDayNight
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_private),
                            drawableRes = R.drawable.ic_private
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.share_link),
                            drawableRes = R.drawable.ic_share_link,
                            colorRes = SharedR.color.colorBlackDayNight
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.share),
                            drawableRes = R.drawable.ic_share_option
                        ),
                        OptionListItem(
                            title = fragment.getString(R.string.label_delete),
                            drawableRes = R.drawable.ic_delete,
                            colorRes = SharedR.color.colorCherryPrimary
                        )
                    ).toList()
                }
            }
        } else {
            // Non-owners are never offered the edit, visibility or delete options.
            arrayOf(
                OptionListItem(
                    title = fragment.getString(R.string.share),
                    drawableRes = R.drawable.ic_share_option
                ),
                OptionListItem(
                    title = fragment.getString(R.string.label_remove_from_favorite),
                    drawableRes = R.drawable.ic_delete,
                    colorRes = R.color.colorCherryPrimary
                )
            ).toList()
        }
        // The header shows the list's default image, title and owner name; a null image list is
        // replaced by an empty one.
        val bottomSheet = OptionListBottomSheetDialogFragment
            .Builder(menuList)
            .addHeader(
                HeaderModel(
                    data.defaultImageUrl,
                    data.title,
                    data.ownerName,
                    data.images ?: emptyList()
                )
            )
            .build()
            .also { bottomSheet ->
                bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    // Dispatch uses the option's title text and ignores its position. Each branch
                    // must therefore use the same string resource as its menu entry, and a new
                    // option needs both an entry and a branch. If two options ever showed
                    // identical text, only the first matching branch would run.
                    override fun onClick(which: Int, value: String) {
                        when (value) {
                            bottomSheet.getString(R.string.share) -> fragment.shareTunList(data.id.toString())
                            bottomSheet.getString(R.string.label_remove_from_favorite) -> fragment.checkRemoveTunListFromFavorite(
                                data
                            )
                            bottomSheet.getString(R.string.edit_tunlist) -> fragment.openEditTunList(data.id.toString())
                            bottomSheet.getString(R.string.label_public) -> fragment.setStatusPublic(
                                data.id.toString()
                            )
                            bottomSheet.getString(R.string.label_private) -> fragment.setStatusPrivate(
                                data.id.toString()
                            )
                            bottomSheet.getString(R.string.share_link) -> fragment.setStatusShareLink(
                                data.id.toString()
                            )
                            bottomSheet.getString(R.string.label_delete) -> {
                                fragment.checkDeleteTunList(data.id.toString())
                            }
                        }
                        // Every click dismisses the sheet, including a title that matches no
                        // branch.
                        bottomSheet.dismiss()
                    }
                })
            }
        // Shown through the fragment's child fragment manager, so the sheet belongs to this
        // fragment rather than the activity.
        bottomSheet.show(fragment.childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Launches through createTunListLauncher rather than startActivity, so the create screen's
     * result returns to that launcher's callback.
     */
    override fun onCreateNewTunListClick() {
        val intent = Intent(
            fragment.requireContext(),
            TunlistCreateActivity::class.java
        )
        fragment.createTunListLauncher.launch(intent)
    }
}
