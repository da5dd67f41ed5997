/*
 * Binds one published e-book chapter row and, when a local draft exists for it, marks the row as
 * edited and shows the draft title. A settings icon opens a list dialog whose choices go to the
 * adapter's OnSelectChapterEBook listener. Tapping the row reports the chapter along with whether
 * it has a draft.
 */
package com.melnevex.tunwalai.android.view_holder

import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.EDitEBookChapterAdapter
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import misatra.createAlertListSelection

class CreateEBookChapterViewHolder(val binding: CreateEbookChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        info: ChapterUpdateInfo?,
        draftInfo: MetaEbookChapterInfo?,
        listener: EDitEBookChapterAdapter.OnSelectChapterEBook?
    ) {
        var updateAt = DateUtils.format(info?.updateAt,"dd MMMM yyyy HH:mm น.")

        // A formatted result of "-" counts as no date. The update line is cleared instead of
        // showing its prefix with nothing after it.
        if (updateAt == "-"){
            binding.txtUpdateAt.text = ""
            binding.txtDraftDetail.text = "(มีตอนใหม่)"
        }else{
            binding.txtUpdateAt.text = "อัปเดต $updateAt"
        }

        binding.titleChapter.text = info?.title ?: ""

        // A draft takes precedence. Its title is written into info itself, falling back first to
        // the existing title and then to "Untitled", so the shared ChapterUpdateInfo carries the
        // edited title after binding.
        val isEditing = if (draftInfo != null) {
            if (info != null) {
                info.title = draftInfo.title ?: info.title ?: "Untitled"
            }
            binding.txtDraftDetail.text = "(มีการแก้ไข)"
            binding.titleChapter.text = info?.title
            true
        }else{
            binding.txtDraftDetail.text = ""
            false
        }

        binding.imgSettingChapter.setOnClickListener{
            // The upload choice appears only when a draft exists. The delete choice is always
            // present.
            val menu = if (isEditing){
                arrayListOf("บันทึกเข้าสู่ระบบ","ลบตอนนี้")
            }else{
                arrayListOf("ลบตอนนี้")
            }
            AlertDialog.Builder(itemView.context).createAlertListSelection(menu){ dialog, which ->
                when(menu[which]){
                    "บันทึกเข้าสู่ระบบ" -> {
                        info?.let {
                            listener?.onUploadToServer(it)
                        }
                    }
                    "ลบตอนนี้" -> {
                        info?.let {
                            listener?.onDelete(it)
                        }
                    }
                }
            }
        }

        itemView.setOnClickListener{
            // An exception thrown by the listener is logged and swallowed, so a failing selection
            // does not crash the tap.
            try{
                listener?.onSelectItem(info, isEditing)
            }catch (err: Exception){
                Log.e("CreateEBookChapterVH", "Chapter selection failed", err)

            }
        }
    }
}
