/*
 * Base fragment that loads one library shelf of a member's favorite stories from the injected
 * MemberApiService and appends them to originalList for subclasses to display. The shelf is chosen
 * by isTypeShelf, one of the novel, comic or video codes. The profile-id check, sign-out and
 * canLoadMore gating work as in onCreate and fetchAPI here. The fragment also keeps the select-all
 * label and delete button in step with the selection counts that subclasses report from their
 * adapters. Subclasses supply the loading indicator, UI reset, list display and those counts.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.ArrayList

abstract class FavoriteStoryFragmentV2 : BaseFragment() {

    companion object {
        const val PROFILE_ID_KEY: String = "PROFILE_ID_KEY"
        const val TOTAL_FAVORITE: String = "IS_WRITER"
        var MAX_LENGTH: Int = 30

        /**
         * These shelf codes are passed as the shelf type parameter of
         * inquiryLibraryFavoriteStoryList through isTypeShelf.
         */
        const val SHELF_NOVEL: String = "n"
        const val SHELF_COMIC: String = "c"
        const val SHELF_VIDEO: String = "v"
    }

    private var mProfileID: String? = null

    var originalList: MutableList<LibraryFavModel> = ArrayList()

    /**
     * The current shelf, which defaults to novels. Changing it affects only the next fetchAPI
     * call, and items already in originalList stay until clearCategoryList runs.
     */
    var isTypeShelf = SHELF_NOVEL

    /**
     * Koin resolves the service lazily, on first access in fetchAPI.
     */
    private val memberApi: MemberApiService by inject()

    var canLoadMore: Boolean = true

    /**
     * Returns the PROFILE_ID_KEY argument. It returns null when the key is absent and an empty
     * string when there is no bundle or reading it throws.
     */
    open fun getProfileID(): String? {
        var id: String? = ""
        try {
            val arguments: Bundle? = arguments
            if (arguments != null)
                id = arguments.getString(PROFILE_ID_KEY)
        } catch (e: Exception) {
        }
        return id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProfileID = getProfileID()
        // Without a profile id the session is treated as invalid and the user is signed out
        if (TextUtils.isEmpty(mProfileID)) {
            val activity: FragmentActivity? = getActivity()
            if (activity != null) lifecycleScope.launch { SignOutManager.signOut(activity) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(mProfileID)) return
        canLoadMore = true
    }

    open fun fetchAPI() {
        if (!canLoadMore) return
        // With no stored member id the method returns before the loader is shown.
        val melnevexId: String = UserStorage.getMelnevexId() ?: return
        showLoading(true)
        originalList ?: return

        // The request carries only the member id and shelf code and no offset. Each successful
        // response is appended to originalList.
        memberApi.inquiryLibraryFavoriteStoryList(melnevexId, isTypeShelf)
                .doOnSubscribe { disposable: Disposable ->
                    this.compositeDisposable.add(disposable)
                }
                .subscribeWithResult { response: Result<ApiResult<ListLibraryFavoriteModel>> ->
                    response.onSuccess { value -> fillData(value) }
                    // On failure canLoadMore stays false, so later fetchAPI calls are ignored
                    // until clearCategoryList or onViewCreated resets it.
                    if (response.isFailure) {
                        showLoading(false)
                    }
                }
        canLoadMore = false
    }

    abstract fun showLoading(shouldShow: Boolean)

    abstract fun clearUIState()

    abstract fun updateList(mCategoryModelArrayList: List<LibraryFavModel>?)

    open fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {
        showLoading(false)
        val categoryTemp: List<LibraryFavModel>? = response.data.items
        // A 30-item response keeps loading enabled, while fewer items stop it. Null items change
        // nothing.
        if (categoryTemp != null) {
            // A full page means there may be more items to load
            canLoadMore = categoryTemp.size == MAX_LENGTH
            originalList?.addAll(categoryTemp)
            updateList(originalList)
        }
    }

    /**
     * This resets only the data and the paging flag. Visible UI state is reset separately through
     * clearUIState.
     */
    fun clearCategoryList() {
        canLoadMore = true
        originalList?.clear()
    }

    // Toggles the select-all label and enables deletion only while something is selected
    open fun checkSelectAllItemInLibrary() {
        // For example, 5 items with 5 selected shows "deselect all" and enables delete. 2 of 5
        // selected shows "select all" with delete enabled. An empty adapter shows "select all"
        // with delete disabled.
        val tvSelectAll = view?.findViewById<TextView>(R.id.tvSelectAll)
        if (getAdapterCount() == 0) {
            tvSelectAll?.text = getString(R.string.select_all)
        } else if (getAdapterCount() == getAdapterSelectCount()) {
            tvSelectAll?.text = getString(R.string.deselect_all)
        } else {
            tvSelectAll?.text = getString(R.string.select_all)
        }

        view?.findViewById<View>(R.id.button_delete)?.isEnabled =
                getAdapterSelectCount() > 0
    }


    /**
     * These counts are read only by checkSelectAllItemInLibrary, to pick the label and the delete
     * button state.
     */
    abstract fun getAdapterCount(): Int

    abstract fun getAdapterSelectCount(): Int


}
