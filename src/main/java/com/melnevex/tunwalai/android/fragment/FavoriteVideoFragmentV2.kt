/*
 * Base for library screens that page through a profile's saved videos. Subclasses own the adapter
 * and views, while this class keeps the accumulated list and whether another page may exist. The
 * profile ID is read from the fragment arguments in onCreate. fillData appends each response page
 * and hands the whole list back through updateList, and clearCategoryList resets paging before a
 * reload.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.v2.library.ListLibraryVideoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class FavoriteVideoFragmentV2 : BaseFragment() {
    /**
     * Grows with each page in fillData and is emptied only by clearCategoryList.
     */
    var originalList = mutableListOf<LibraryVideoModel>()
    var isTypeShelf = SHELF_VIDEO

    private val memberApi: MemberApiService by inject()
    private var mProfileID: String? = null
    var canLoadMore = true
    abstract fun getAdapterCount(): Int
    abstract fun clearUIState()

    open fun fillData(response: ApiResult<ListLibraryVideoModel>) {
        showLoading(false)
        val items = response.data.items
        if (items != null) {
            // A full page means more may follow: 30 items keeps paging on, 12 turns it off. A null
            // item list leaves both this flag and the list untouched.
            canLoadMore = items.size == MAX_LENGTH
            originalList.addAll(items)
            // Passes the whole accumulated list, not just the page that just arrived.
            updateList(originalList)
        }
    }

    abstract fun updateList(list: List<LibraryVideoModel>?)
    abstract fun getAdapterSelectCount(): Int
    abstract fun showLoading(isShow: Boolean)

    open fun getProfileID(): String? {
        // Stays empty when there are no arguments, and a missing key yields null from getString.
        // In either case onCreate finishes the activity.
        var profileId: String? = ""
        try {
            val arg = arguments
            if (arg != null) {
                profileId = arg.getString(PROFILE_ID_KEY)
            }
        } catch (e: Exception) {

        }
        return profileId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProfileID = getProfileID()
        // Without a profile ID there is nothing to load, so the host activity is finished.
        if (TextUtils.isEmpty(mProfileID)) {
            val activity = activity
            activity?.let {
                lifecycleScope.launch {
                    it.finish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips setup when onCreate has already begun closing the activity.
        if (TextUtils.isEmpty(mProfileID)) {
            return
        }
        canLoadMore = true
    }

    fun clearCategoryList() {
        canLoadMore = true
        originalList.clear()
    }

    open fun checkSelectAllItemInLibrary() {
        val mButtonSelectAll = view?.findViewById<TextView>(R.id.button_select_all)
        // This check comes first so that an empty list shows select all, even though 0 selected
        // equals 0 items.
        if (getAdapterCount() == 0) {
            mButtonSelectAll?.text = getString(R.string.select_all)
        } else if (getAdapterCount() == getAdapterSelectCount()) {
            mButtonSelectAll?.text = getString(R.string.deselect_all)
        } else {
            mButtonSelectAll?.text = getString(R.string.select_all)
        }
        // Delete is enabled whenever at least one item is selected.
        view?.findViewById<View>(R.id.button_delete)?.isEnabled = getAdapterSelectCount() > 0
    }

    companion object {
        const val PROFILE_ID_KEY = "PROFILE_ID_KEY"

        const val SHELF_NOVEL = "n"
        const val SHELF_COMIC = "c"
        const val SHELF_VIDEO = "v"
        const val TOTAL_FAVORITE = "IS_WRITER"

        var MAX_LENGTH = 30
    }
}
