/*
 * Shows a draft-chapters header whose fixed Thai label embeds the given count, so 3 appears as
 * "(3)".
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding

class StoryHeadDraftChapterViewHolder(val binding: EditStoryDraftHeaderItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(totalChapter: Int) {
        binding.txtTotalChapter.setText("แบบร่าง ($totalChapter) (ยังไม่ได้อยู่บนระบบ)")
    }
}
