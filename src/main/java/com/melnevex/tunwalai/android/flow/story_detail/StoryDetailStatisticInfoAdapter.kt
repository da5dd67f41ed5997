/*
 * RecyclerView adapter that shows one statistic cell for each entry in listInfo, by default total
 * chapters, views, likes, comments and favourites, for a story. Every cell is a
 * StoryInfoStatisticViewHolder bound with its TYPE and the story model. Cells are widened so they
 * can share the screen width evenly. The story's category short name is looked up once at
 * construction from the category list in shared preferences.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder.TYPE
import com.melnevex.tunwalai.android.utils.SharePrefUtil

class StoryDetailStatisticInfoAdapter(
    private val info: StoryDetailModel?,
    private val screenWidth: Int,
    private val context: Context,
    private val listInfo: List<TYPE> = listOf(
        TYPE.TYPE_TOTAL_CHAPTER,
        TYPE.TYPE_VIEW,
        TYPE.TYPE_LIKE,
        TYPE.TYPE_COMMENT,
        TYPE.TYPE_FAV
    )
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categoryString: String? = null

    init {
        val categories = SharePrefUtil.getCategoryList(context).data.items
        // Matches the cached category whose id equals the story's groupId as an Int. It uses 0
        // when info or groupId is null and gives null when nothing matches.
        categoryString = categories?.find { item -> item.id == (info?.groupId?.toInt() ?: 0) }?.shortName
    }

    /**
     * viewType is ignored; every position gets the same holder type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = StoryInfoStatisticViewHolder(
        EbookInfoReviewItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = listInfo.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With screenWidth 1080 and five items the target is 216. A smaller set width is raised to
        // 216 and a wider one is kept. Negative values such as WRAP_CONTENT or MATCH_PARENT also
        // compare smaller and are replaced.
        if (screenWidth / listInfo.size > holder.itemView.layoutParams.width) {
            holder.itemView.layoutParams.width = screenWidth / listInfo.size
        }
        (holder as StoryInfoStatisticViewHolder).bind(listInfo[position], info)
        holder.itemView.setOnClickListener {

        }
    }
}
