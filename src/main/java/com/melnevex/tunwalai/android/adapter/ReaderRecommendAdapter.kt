package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.databinding.VhRecommendWriterInfoBinding
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendInfoViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendStoryNovelViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendWriterNovelViewHolder

/**
 * The recommendations shown after a chapter: the writer's card, stories recommended for the
 * reader, more stories by the writer and the writer's ebooks, in the order of viewTypes. A row
 * whose data is empty is left out of viewTypes by the caller.
 */
class ReaderRecommendAdapter(
    private val viewTypes: List<ViewType>,
    private val writer: WriterProfileDetailModel?,
    private val recommendStories: List<StoryRecommendationModel>,
    private val writerStories: List<StoryRecommendationModel>,
    private val addToLibListener: onAddToLibListener?,
    private val followClickListener: OnFollowClickListener?,
    private val ebookRecommendListener: onEbookRecommendListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType {
        WRITER_INFO,
        RECOMMEND_STORY,
        WRITER_STORY,
        WRITER_EBOOK,
    }

    interface onAddToLibListener {
        /** The reader left the chapter from a recommendation, so auto-continue is turned off. */
        fun onAutoOff()

        fun onAddToLib(data: StoryRecommendationModel?, recommend: String?)
    }

    interface OnFollowClickListener {
        fun onToWriter(writerId: String)

        fun onFollowClick()
    }

    interface onEbookRecommendListener {
        /** The reader left the chapter from a recommendation, so auto-continue is turned off. */
        fun onAutoOff()
    }

    override fun getItemViewType(position: Int): Int = viewTypes[position].ordinal

    override fun getItemCount(): Int = viewTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            ViewType.WRITER_INFO ->
                ReaderRecommendInfoViewHolder(VhRecommendWriterInfoBinding.inflate(inflater, parent, false))
            ViewType.RECOMMEND_STORY ->
                ReaderRecommendStoryNovelViewHolder(LayoutProfileStoryListBinding.inflate(inflater, parent, false))
            ViewType.WRITER_STORY ->
                ReaderRecommendWriterNovelViewHolder(LayoutProfileStoryListBinding.inflate(inflater, parent, false))
            ViewType.WRITER_EBOOK ->
                ReaderRecommendEbookViewHolder(LayoutProfileStoryListBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReaderRecommendInfoViewHolder -> holder.bind(writer, followClickListener)
            is ReaderRecommendStoryNovelViewHolder -> holder.bind(addToLibListener, recommendStories)
            is ReaderRecommendWriterNovelViewHolder -> holder.bind(addToLibListener, writerStories)
            is ReaderRecommendEbookViewHolder -> holder.bind(ebookRecommendListener)
        }
    }
}
