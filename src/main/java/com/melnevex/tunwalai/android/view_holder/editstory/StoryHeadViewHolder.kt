package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.WriterNameTextFormatter
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewActivity
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * Header card for the story editor. A holder keeps one keyword adapter for its whole life and
 * reuses it on every bind, so a rebind swaps the list rather than the adapter.
 */
class StoryHeadViewHolder(val binding: EditStoryHeadItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    val storyKeywordAdapter: StoryKeywordAdapter = StoryKeywordAdapter()

    init {
        binding.recyclerViewKeyWord.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
    }

    @SuppressLint("SetTextI18n")
    fun bindData(storyDetail: WriterStoryDetailInfo?) {

        binding.textViewTitleStory.text = storyDetail?.subject

        // A blank or missing writer name falls back to the signed-in user's display name. If
        // neither is set, the formatter gets an empty string.
        val storyOwnerName = storyDetail?.writerName.orEmpty().ifBlank {
            AppConfig.getInstance().userInfoModel?.userProfileModel?.displayName.orEmpty()
        }
        binding.textViewAuthorName.text = WriterNameTextFormatter.format(itemView.context, storyOwnerName)

        val illustratorName = storyDetail?.illustratorName.orEmpty()
        // The label text is filled in even when the name is empty. The label and its divider only
        // show when the name is not blank.
        val hasIllustratorName = illustratorName.isNotBlank()
        binding.textViewIllustratorName.text = itemView.context.getString(R.string.label_illustrator_name, illustratorName)
        binding.textViewIllustratorName.isVisible = hasIllustratorName
        binding.viewIllustratorDivider.isVisible = hasIllustratorName

        // Categories with a null title are dropped. When the mapper returns null, the label shows
        // "-".
        val categoryText = CategoryTitlesUiMapper.map(storyDetail?.categories.orEmpty().mapNotNull { it.title }) ?: "-"
        binding.textViewCategory.text = itemView.context.getString(R.string.label_category, categoryText)

        binding.textViewUpdateDate.text = itemView.context.getString(R.string.update_date_with_param, DateUtils.format(storyDetail?.updateDate, "dd MMM yyyy HH:mm"))

        // The listener keeps the storyDetail from this bind. A null story opens the preview with
        // id "0" and an empty subject.
        binding.layoutPreview.setOnClickListener {
            ChapterPreviewActivity.launch(
                itemView.context,
                (storyDetail?.storyId ?: 0).toString(),
                storyDetail?.subject ?: ""
            )
        }

        Glide.with(itemView.context)
            .asBitmap()
            .load(storyDetail?.imageUrl)
            .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.img_placeholder))
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide handle the failure itself, so the placeholder stays
                // in place.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Palette works asynchronously, so the header background and the Lottie tint
                    // are applied after the bitmap arrives. They can land after a later bind.
                    resource?.also { bitmap ->
                        Palette.from(bitmap).generate { palette ->
                            var defaultColor = palette?.getVibrantColor(
                                ContextCompat.getColor(
                                    itemView.context, com.melnevex.shared.models.R.color.transparent_black_percent_70
                                )
                            )
                            // A null palette gives a null color. Both that case and a palette with
                            // no vibrant swatch fall back to 70% transparent black.
                            if (defaultColor == null) defaultColor = ContextCompat.getColor(
                                itemView.context, com.melnevex.shared.models.R.color.transparent_black_percent_70
                            )

                            // The gradient runs from the cover's vibrant color at the top to the
                            // dark window background at the bottom.
                            binding.layoutBgHead.background = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    defaultColor,
                                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWindowBackgroundDark),
                                )
                            )
                            // Multiply every Lottie layer by white
                            binding.storyPopup.addValueCallback(
                                KeyPath("**"),
                                LottieProperty.COLOR_FILTER,
                                LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
                            )
                        }
                    }
                    // This must stay false so Glide still puts the bitmap into the ImageView.
                    return false
                }
            })
            .into(itemView.findViewById<ImageView>(R.id.imageViewHeader))

        // A null flag counts as not AI-generated. The cover mask is always hidden here.
        val shouldShowAiCoverBadge = storyDetail?.isImageAiGenerated == true
        binding.imageViewAiCoverBadge.isVisible = shouldShowAiCoverBadge
        binding.viewAiCoverMask.isVisible = false

        // Tags are trimmed and blank ones are dropped. If the result is null or empty, the row is
        // hidden and the adapter keeps its old list.
        val keywordList = storyDetail?.tags?.map { it.trim() }?.filter { it.isNotBlank() }
        if (!keywordList.isNullOrEmpty()) {
            binding.recyclerViewKeyWord.visible()
            storyKeywordAdapter.setKeywordList(keywordList)
        } else {
            binding.recyclerViewKeyWord.gone()
        }

        // These views change only when exclusiveType is non-null.
        storyDetail?.exclusiveType?.also {
            with(binding) {
                // The container hides for NoneExclusive, but the inner layouts below are still
                // toggled.
                clExclusive.isVisible = it != ExclusiveType.NoneExclusive
                when (it) {
                    ExclusiveType.ExclusiveTunwalai -> {
                        layoutExclusive.root.isVisible = true
                        layoutLeadTime.root.isVisible = false
                    }
                    else -> {
                        // Types with no txt resource show the default exclusive label.
                        layoutLeadTime.textViewSynopsis.text = itemView.context.getString(it.txt ?: R.string.exclusive_tunwalai_app)
                        layoutExclusive.root.isVisible = false
                        layoutLeadTime.root.isVisible = true
                    }
                }
            }
        }
        binding.imageViewEndStat.isVisible = storyDetail?.isEnd == true
    }
}
