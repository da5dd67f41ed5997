/*
 * Fills the header row of a comic's edit-detail screen in a RecyclerView from an
 * EditComicDetailHeader: the title with a leading flag icon, the writer and illustrator, the
 * category, the last update time, the cover, the keywords, the exclusivity panel and the end
 * badge. The keyword adapter is attached once when the holder is created, so each bind only swaps
 * its list. The Glide cover load also drives the header background: when the bitmap arrives,
 * Palette picks a color that becomes the top of a gradient behind the header. A null data object
 * is handled throughout by falling back to empty text or hidden views.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.WriterNameTextFormatter
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailHeader
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewActivity
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view_holder.editstory.StoryKeywordAdapter

@StabilityInferred(parameters = 0)
class EditComicDetailHeaderViewHolder(val binding: EditStoryHeadItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused on every rebind; bind only hands it a new keyword list.
     */
    val storyKeywordAdapter = StoryKeywordAdapter()

    /**
     * Runs in the constructor, not in bind, so the horizontal layout manager and adapter are
     * attached once per holder.
     */
    init {
        binding.recyclerViewKeyWord.run {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = storyKeywordAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: EditComicDetailHeader?) {
        // The icon span is added before the title, so the flag always leads the text, even when
        // data is null and the title is empty.
        binding.textViewTitleStory.text = SpannableStringBuilder().apply {
            icon(
                itemView.context,
                R.drawable.ic_flag_exclusive,
                24,
                24,
                IconSpan.ALIGN_CENTER
            )
            append(data?.title ?: "")
        }
        val exclusiveType = data?.exclusiveType
        val writerNameFromData = data?.writerName.orEmpty()
        // Fall back to the signed-in user's display name when the story has no writer name
        val writerName = if (writerNameFromData.isNotBlank()) {
            writerNameFromData
        } else {
            // A writer name made only of spaces also triggers this fallback; with no user info
            // loaded the result is an empty string.
            AppConfig.getInstance().getUserInfoModel()?.getUserProfileModel()?.displayName.orEmpty()
        }
        binding.textViewAuthorName.text = WriterNameTextFormatter.format(
            itemView.context,
            writerName
        )

        val illustratorName = data?.illustratorName.orEmpty()
        val hasIllustrator = illustratorName.isNotBlank()
        // The text is set even when the name is blank; the two visibility lines below then hide it
        // together with its divider.
        binding.textViewIllustratorName.text = itemView.context.getString(
            R.string.illustrator_format,
            illustratorName
        )
        binding.textViewIllustratorName.isVisible = hasIllustrator
        binding.viewIllustratorDivider.isVisible = hasIllustrator

        binding.textViewCategory.text =
            itemView.context.getString(R.string.categoryName, data?.categoryLabel)
        // The pattern gives day, abbreviated month, four-digit year and 24-hour time.
        binding.textViewUpdateDate.text = itemView.context.getString(
            R.string.lastUpdateTime,
            DateUtils.format(data?.lastUpdateDate, "dd MMM yyyy HH:mm")
        )
        // The click listener captures this bind's data, so a recycled holder opens the story it
        // currently shows; a null data object launches with the id "0" and an empty title.
        binding.layoutPreview.setOnClickListener {
            val storyId = data?.storyId ?: "0"
            val title = data?.title.orEmpty()
            ChapterPreviewActivity.launch(itemView.context, storyId, title)
        }
        Glide.with(itemView.context)
            .asBitmap()
            .load(data?.imageUrl)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_square)
            )
            .listener(object : RequestListener<Bitmap> {
                // Palette.generate works asynchronously, so the gradient is applied only when its
                // callback runs. Returning false lets Glide still put the bitmap into imgCover.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.run {
                        // Uses the vibrant swatch, or the transparent_black_percent_70 color when
                        // the palette has no vibrant swatch or is null.
                        Palette.from(this).generate { pallet ->
                            val color: Int = pallet?.getVibrantColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    com.melnevex.shared.models.R.color.transparent_black_percent_70
                                )
                            )
                                ?: ContextCompat.getColor(
                                    itemView.context,
                                    com.melnevex.shared.models.R.color.transparent_black_percent_70
                                )
                            // The gradient runs from the extracted color at the top to the dark
                            // window background at the bottom.
                            val gd = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    color,
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.melnevex.shared.models.R.color.colorWindowBackgroundDark
                                    )
                                )
                            )
                            binding.layoutBgHead.background = gd
                        }
                    }
                    return false
                }

                // Returning false leaves the failure to Glide's default handling; the header
                // background is not changed on this path.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(binding.imgCover)

        // The badge shows only when the flag is exactly true, so null data hides it.
        binding.imageViewAiCoverBadge.isVisible = data?.isImageAiGenerated == true
        binding.viewAiCoverMask.isVisible = false

        // For a null or empty list the row is hidden, but the adapter keeps whatever list it held
        // before.
        val items = data?.keywords
        if (items.isNullOrEmpty()) {
            binding.recyclerViewKeyWord.gone()
        } else {
            binding.recyclerViewKeyWord.visible()
            storyKeywordAdapter.setKeywordList(items)
        }

        // Because null is not equal to NoneExclusive, the container is also shown when data or its
        // type is null.
        binding.clExclusive.isVisible = data?.exclusiveType != ExclusiveType.NoneExclusive

        // Only one of the two inner panels is visible after this branch.
        if (exclusiveType == ExclusiveType.ExclusiveTunwalai) {
            binding.layoutExclusive.root.visible()
            binding.layoutLeadTime.root.gone()
        }
        else {
            // Every other type, including NoneExclusive and null, shows the lead-time panel with
            // that type's text resource, or R.string.none when the type is null.
            binding.layoutLeadTime.textViewSynopsis.text =
                itemView.context.getString(data?.exclusiveType?.txt ?: R.string.none)
            binding.layoutExclusive.root.gone()
            binding.layoutLeadTime.root.visible()
        }

        // The end badge shows only when isEnd is exactly true.
        binding.imageViewEndStat.isVisible = data?.isEnd == true
    }
}
