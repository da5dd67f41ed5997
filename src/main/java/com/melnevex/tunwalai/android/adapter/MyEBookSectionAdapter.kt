/*
 * Lists the user's e-books in grid or list form: view type 0 builds the grid holder and any other
 * type builds the list holder. Both holders receive the same item and click listener. The row
 * count stays zero unless the writer flag is set, whatever data is stored, so both
 * setIsRegisterWriter and setInfoMyEBook must be called before rows appear.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhEbookStatusGridBinding
import com.melnevex.tunwalai.android.databinding.VhMyEbookStatusBinding
import com.melnevex.tunwalai.android.view_holder.EBookBuildSuccessViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookBuildSuccessGridViewHolder

class MyEBookSectionAdapter : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var listener: OnClickSection? = null
    private var myEBookListInfo: List<EBookUpdateInfo>? = null
    private var mIsRegisterWriter: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EbookBuildSuccessGridViewHolder(VhEbookStatusGridBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            EBookBuildSuccessViewHolder(VhMyEbookStatusBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    /**
     * Does not notify, so a changed count only shows after the next refresh, such as a
     * setInfoMyEBook call.
     */
    fun setIsRegisterWriter(isRegisteredWriter: Boolean) {
        mIsRegisterWriter = isRegisteredWriter
    }

    override fun getItemCount(): Int {
        return if (mIsRegisterWriter) {
            // A list that was never set counts as zero rows.
            myEBookListInfo?.size ?: 0
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EBookBuildSuccessViewHolder) {
            // With no list, the safe call would pass null, but the count is then zero, so binding
            // is not reached.
            holder.bindInfo(myEBookListInfo?.get(position), listener)
        }
        if (holder is EbookBuildSuccessGridViewHolder) {
            holder.bindInfo(myEBookListInfo?.get(position), listener)
        }
    }

    fun setInfoMyEBook(list: List<EBookUpdateInfo>) {
        this.myEBookListInfo = list
        notifyDataSetChanged()
    }

    fun getInfoMyEBook(): List<EBookUpdateInfo> {
        // Returns an empty list before setInfoMyEBook has been called.
        return this.myEBookListInfo ?: emptyList()
    }

    fun setListener(listener: OnClickSection) {
        this.listener = listener
    }


    interface OnClickSection {
        /**
         * Receives the bound item, which is nullable because binding reads it through a safe call.
         */
        fun onClickItemInMyEBookList(info: EBookUpdateInfo?)
    }
}
