/*
 * After the user confirms, removes the ebook from the signed-in user's last-read list and shows a
 * snackbar. Without a user id, it returns before doing anything.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.utils.UserStorage

import utils.EbookUserPref

class RemoveFavoriteCallback(
    private val fragment: MyShelfEbookFragment,
    private val data: MyShelfEbookAdapter.Data
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        EbookUserPref.removeFromLastRead(fragment.requireContext(), melnevexId, data.id.toString())
        fragment.showCustomSnackbar(fragment.getString(2132019867))
    }
}
