/*
 * Shows the comic reader's closing page as one item. The item holds the writer's profile and note,
 * a VIP package link and a native ad block. The owner supplies the writer profile, chapter,
 * orientation, text colour and ad flag through setters. Each setter stores its value and rebinds
 * the whole list. Binding fills the holder from the stored fields and routes clicks to the four
 * constructor callbacks, so buying VIP, toggling the toolbar, opening the top-up store and
 * following the writer are all handled outside the adapter.
 */
package com.melnevex.tunwalai.android.flow.reader.comic

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.databinding.VhComicLastPageItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout.ORIENTATION

/**
 * The adapter never calls the four callbacks directly; only click listeners set in the view holder
 * invoke them.
 */
internal class ComicLastPageAdapter(
    private val buyVipCallback: () -> Unit,
    private val toggleToolbarCallback: () -> Unit,
    private val openTopUpStoreCallback: () -> Unit,
    private val followWriterCallback: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until set. While it is null, bind skips setting the writer profile and the writer
     * click navigates with an empty id.
     */
    private var mWriterProfileModel: WriterProfileDetailModel? = null
    private var mChapterDetailModel: ChapterDetailModel? = null
    /**
     * Stays null until setOrientation is called. Null gives the item wrap-content height and view
     * type 0.
     */
    private var mOrientation: ORIENTATION? = null
    /**
     * When false, bind requests no ad and hides the ad block.
     */
    private var isShowAds = true

    @ColorInt
    private var mTextColor: Int = Color.BLACK

    /**
     * Always exactly one item, even before any model has been set.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhComicLastPageItemBinding.inflate(parent.context.getInflater(), parent, false)
        // Only HORIZONTAL fills the parent in both directions. Every other orientation, null
        // included, gets wrap-content height.
        binding.root.layoutParams =
            if (mOrientation == ORIENTATION.HORIZONTAL) ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ) else ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return ComicLastPageViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Keying the view type on orientation stops a holder built with the old layout params from
        // being reused after setOrientation, so RecyclerView builds a new one through
        // onCreateViewHolder.
        return mOrientation?.ordinal ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ComicLastPageViewHolder) viewHolder.bind(mWriterProfileModel, mChapterDetailModel, mTextColor)
    }

    /**
     * Each setter rebinds the single item. Every bind with ads enabled calls startRequestAds
     * again, so several setter calls in a row start several ad requests.
     */
    fun setOrientation(orientation: ORIENTATION?) {
        mOrientation = orientation
        notifyDataSetChanged()
    }

    fun setWriterProfileModel(model: WriterProfileDetailModel?) {
        mWriterProfileModel = model
        notifyDataSetChanged()
    }

    fun setChapterDetailModel(model: ChapterDetailModel?) {
        mChapterDetailModel = model
        notifyDataSetChanged()
    }

    fun setTextColor(@ColorInt textColor: Int) {
        mTextColor = textColor
        notifyDataSetChanged()
    }

    fun setShowAds(shouldShowAds: Boolean) {
        this.isShowAds = shouldShowAds
        notifyDataSetChanged()
    }

    inner class ComicLastPageViewHolder(val binding: VhComicLastPageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(writerProfileModel: WriterProfileDetailModel?, chapter: ChapterDetailModel?, @ColorInt textColor: Int) {
            // The preview image is shown while no load has been called on the ad view. Only the ad
            // listener hides it again, once an ad is displayed.
            if (!binding.obMrecView.isCallLoad) binding.imvAdPreview.visible()

            when {
                isShowAds -> {
                    when {
                        // An ad is requested only when both the adapter flag and this position
                        // check allow it. The group id is set before the request starts.
                        PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(
                            getContext()
                        ) -> {
                            binding.clNativeAd.visible()
                            binding.obMrecView.obAdGroupId =
                                PositionAdsCheckInfo.getObAdsBottomNovelId(
                                    getContext()
                                )
                            binding.obMrecView.startRequestAds()
                        }
                        else -> {
                            binding.clNativeAd.gone()
                        }
                    }
                }
                else -> binding.clNativeAd.gone()
            }

            // Connectivity is checked at click time, not at bind time. When offline, the
            // cannot-connect dialog appears instead of navigation.
            binding.writerNoteView.setOnWriterClickListener {
                if (InternetConnectionUtil.isCurrentInternetAvailable(getContext())) {
                    ActivityNavigate.getInstance().openWriterActivity(
                        getContext(), writerProfileModel?.id?.toString() ?: ""
                    )
                } else AlertDialogExtension.cannotConnectServer(getContext())
            }

            // A null profile leaves whatever profile the view already showed.
            writerProfileModel?.let { binding.writerNoteView.setWriterProfile(it) }
            binding.writerNoteView.setWriterNote(chapter?.writerNote)
            // setWriterNoteTheme, reached through initView at the end of bind, sets the colour
            // again, so the reader mode decides the final text colour.
            binding.writerNoteView.setTextColor(textColor)
            binding.layoutLastPage.setOnClickListener { toggleToolbarCallback() }
            initView()
        }

        private fun initView() {
            binding.layoutGiveStar.textViewVip.text = getString(R.string.vip_package)
            val info = AppConfig.getInstance().userInfoModel
            // The link is hidden for VIP users and shown otherwise. With no user info, its
            // visibility is left unchanged.
            info?.let { binding.layoutGiveStar.textViewVip.visibility = if (it.isVipMode) View.GONE else View.VISIBLE }
            binding.layoutGiveStar.textViewVip.setOnClickListener { buyVipCallback() }
            binding.writerNoteView.setOnFollowClickListener { isFollow: Boolean ->
                followWriterCallback(
                    isFollow
                )
            }

            setWriterNoteTheme(SharePrefNovelUtils.getReaderMode(getContext()))
            binding.imvAdPreview.setOnClickListener { openTopUpStoreCallback() }

            initAdListener()
        }

        private fun setWriterNoteTheme(readerMode: Int) {
            // Reader modes 1, 3 and 4 use white text, all others black
            val textColor = when (readerMode) {
                1, 3, 4 -> {
                    ContextCompat.getColor(getContext(), R.color.colorTextWhite)
                }

                else -> {
                    ContextCompat.getColor(getContext(), R.color.colorTextBlack)
                }
            }

            binding.writerNoteView.setTextColor(textColor)
        }

        private fun initAdListener() {
            // A new AdListener wrapping this holder is created and set on every bind.
            binding.obMrecView.listener = AdListener(this)
        }
    }
}
