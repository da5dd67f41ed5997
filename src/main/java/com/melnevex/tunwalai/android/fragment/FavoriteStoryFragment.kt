/*
 * Base fragment that pages through a profile's favorite stories from UserAPI, collecting
 * CategoryModel items into one growing list that subclasses display through updateList. onCreate
 * reads the profile id from the arguments and starts sign-out when it is empty. fetchAPI uses the
 * current list size as the paging offset and clears canLoadMore after subscribing, so repeated
 * calls send nothing. fillData sets canLoadMore again from the size of the returned page, and
 * clearCategoryList resets the list for a fresh load from offset zero.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.ListCategoryModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import java.util.ArrayList

abstract class FavoriteStoryFragment : BaseFragment() {

    companion object {
        const val PROFILE_ID_KEY: String = "PROFILE_ID_KEY"
        const val TOTAL_FAVORITE: String = "IS_WRITER"
        /**
         * Page size, kept in the companion so every instance shares it. fillData also compares the
         * returned page size against it.
         */
        var MAX_LENGTH: Int = 30
    }

    private var mProfileID: String? = null

    var mCategoryModelArrayList: ArrayList<CategoryModel>? = ArrayList()

    var canLoadMore: Boolean = true

    /**
     * Returns the PROFILE_ID_KEY argument. It returns null when the bundle lacks that key, and an
     * empty string when there is no bundle or reading it throws.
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
        // Loading stays off when there is no profile id, because onCreate has already launched
        // sign-out.
        if (TextUtils.isEmpty(mProfileID)) return
        canLoadMore = true
    }

    open fun fetchAPI() {
        if (!canLoadMore) return
        val melnevexId: String? = UserStorage.getMelnevexId()
        if (melnevexId == null) return
        showLoading(true)
        if (mCategoryModelArrayList == null) return
        // The number of items already loaded is used as the paging offset
        UserAPI.getApiService().inquiryFavoriteStoryList(melnevexId, mCategoryModelArrayList!!.size, MAX_LENGTH)
                .doOnSubscribe({ disposable: Disposable -> this.compositeDisposable.add(disposable) })
                .subscribeWithResult({ response: Result<ApiResult<ListCategoryModel>> ->
                    response.onSuccess { value: ApiResult<ListCategoryModel> -> fillData(value) }
                    // On failure only the loader is hidden and canLoadMore stays false. fetchAPI
                    // then does nothing until clearCategoryList or onViewCreated sets it true.
                    if (response.isFailure) {
                        showLoading(false)
                    }
                })
        canLoadMore = false
    }

    abstract fun showLoading(shouldShow: Boolean)

    abstract fun updateList(mCategoryModelArrayList: ArrayList<CategoryModel>?)

    fun fillData(response: ApiResult<ListCategoryModel>) {
        showLoading(false)
        val categoryTemp: ArrayList<CategoryModel>? = response.data.items
        // A page of 30 with MAX_LENGTH 30 keeps loading enabled, while a page of 12 ends it. Null
        // items leave both the list and canLoadMore unchanged.
        if (categoryTemp != null) {
            // A full page means there may be more items to load
            canLoadMore = categoryTemp.size == MAX_LENGTH
            if (mCategoryModelArrayList != null) mCategoryModelArrayList!!.addAll(categoryTemp)
            updateList(mCategoryModelArrayList)
        }
    }

    /**
     * Call this before fetchAPI to reload from the start, since the offset comes from the list
     * size.
     */
    fun clearCategoryList() {
        canLoadMore = true
        if (mCategoryModelArrayList != null) mCategoryModelArrayList!!.clear()
    }
}
