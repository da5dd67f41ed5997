/*
 * Renders a one-row header for a story list: the signed-in user's profile, an optional
 * announcement from remote config with a tappable link, and a status area driven by a numeric
 * registration status. submitData stores the latest status model and asks RecyclerView to rebind
 * row 0. onBindViewHolder passes that model, or a default one before any data arrives, into the
 * holder's bind. Taps on the status label or the action button both go to the constructor
 * callback, along with the tapped view and the current status code.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.databinding.VhMyStoryHeaderItemBinding
import com.melnevex.tunwalai.android.firebase.RemoteConfig
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.UserStorage

class MyStoryHeaderAdapter(
    private val onStatusClickCallback: (view: View, statusID: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the last model given to submitData. It stays null until the first call, and until then
     * bind receives a newly built default SupportWriterStatusModel.
     */
    private var mRegisterStatus: SupportWriterStatusModel? = null

    inner class MyStoryHeaderViewHolder(
        private val binding: VhMyStoryHeaderItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so the profile image, frame, badge and name are read only when the
         * row is inflated. Later binds, including those from submitData, do not refresh them.
         */
        init {
            val profile = UserStorage.getProfile()
            binding.profileView.apply {
                setImageUrl(profile?.imageUrl.orEmpty())
                setFrameUrl(profile?.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(profile?.profileAssets?.profileBadgeUrl.orEmpty())
            }
            binding.textViewTitle.text = profile?.displayName.orEmpty()
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            registerStatus: SupportWriterStatusModel,
            onStatusClickCallback: (view: View, statusID: Int) -> Unit
        ) {

            // Read again on every bind. A null announcement hides the whole announcement block
            // instead of leaving stale content.
            val announcement = RemoteConfig.getAnnouncement()

            if (announcement != null) {
                // The icon is shown only for a non-blank URL. An empty or whitespace URL hides the
                // image view.
                if (!announcement.iconUrl.isNullOrBlank()) {
                    binding.ivAnnouncement.visible()
                    Glide.with(binding.root)
                        .load(announcement.iconUrl)
                        .apply(RequestOptions().placeholder(AppR.drawable.img_blank_cover))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.ivAnnouncement)
                } else {
                    binding.ivAnnouncement.gone()
                }
                // The text is built in up to two parts: the description in gray, then optionally a
                // space plus the link text, which is colored and clickable.
                val descriptionStr = SpannableStringBuilder()
                val spannableDescription = SpannableString(announcement.description)
                val descriptionTextColor = ContextCompat.getColor(
                    binding.llAnnouncement.context,
                    R.color.colorGray900
                )
                val descriptionColor = ForegroundColorSpan(descriptionTextColor)
                descriptionStr.append(spannableDescription)
                descriptionStr.setSpan(
                    descriptionColor,
                    0,
                    descriptionStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                if (!announcement.linkText.isNullOrEmpty()) {
                    val color = ContextCompat.getColor(
                        binding.llAnnouncement.context,
                        R.color.colorTunwalai700
                    )
                    val textColor = ForegroundColorSpan(color)
                    // The leading space keeps the link text apart from the description. For
                    // example, description "Hi" and linkText "More" give "Hi More" with length 7,
                    // and the color span then covers 2..7, space included.
                    val spannableClickableText = SpannableString(" ${announcement.linkText}")
                    descriptionStr.append(spannableClickableText)
                    descriptionStr.setSpan(
                        textColor,
                        descriptionStr.length - spannableClickableText.length,
                        descriptionStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Opens linkUrl through an ACTION_VIEW intent started from the tapped view's
                    // context.
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val url = announcement.linkUrl
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            widget.context.startActivity(i)
                        }

                        // Calls the default link styling first, then forces an underline on the
                        // clickable part.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                        }
                    }
                    // The start is computed from linkText's length rather than the appended
                    // string's length, so the leading space is left out. In the "Hi More" example,
                    // only 3..7 ("More") responds to taps.
                    descriptionStr.setSpan(
                        clickableSpan,
                        descriptionStr.length - (announcement.linkText?.length ?: 0),
                        descriptionStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvAnnouncement.text = descriptionStr
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                binding.tvAnnouncement.movementMethod = LinkMovementMethod.getInstance()
                binding.llAnnouncement.visible()
            } else {
                binding.llAnnouncement.gone()
            }
            // Codes 1, 2 and 3 hide the button and show the label with their own text, color and
            // icon. Any other value shows the register button and hides the label.
            when (registerStatus.status) {
                1 -> {
                    binding.buttonAction.gone()
                    binding.textViewRegistered.visible()
                    // Codes 1 and 2 put a gray chevron on the right, hinting that the label can be
                    // tapped. Code 3 instead puts a check marker on the left.
                    binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        AppR.drawable.ic_chevron_right_gray400,
                        0
                    )
                    binding.textViewRegistered.setTextColor(
                        ContextCompat.getColor(binding.textViewRegistered.context, R.color.colorGray900)
                    )
                    binding.textViewRegistered.text = getString(AppR.string.disable_upload_story)
                }
                2 -> {
                    binding.buttonAction.gone()
                    binding.textViewRegistered.visible()
                    binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        AppR.drawable.ic_chevron_right_gray400,
                        0
                    )
                    binding.textViewRegistered.setTextColor(
                        ContextCompat.getColor(binding.textViewRegistered.context, R.color.colorCherry700)
                    )
                    binding.textViewRegistered.text = getString(AppR.string.in_process_registration)
                }
                3 -> {
                    binding.buttonAction.gone()
                    binding.textViewRegistered.visible()
                    binding.textViewRegistered.setCompoundDrawablesWithIntrinsicBounds(
                        AppR.drawable.ic_marker_check_mint700,
                        0,
                        0,
                        0
                    )
                    binding.textViewRegistered.setTextColor(
                        ContextCompat.getColor(binding.textViewRegistered.context, R.color.colorMint700)
                    )
                    binding.textViewRegistered.text = getString(AppR.string.write_story_status_message)
                }
                else -> {
                    binding.buttonAction.visible()
                    binding.buttonAction.text = getString(AppR.string.register_to_be_writer)
                    binding.textViewRegistered.gone()
                }
            }

            // Forwards ACTION_DOWN touches anywhere on the status label
            binding.textViewRegistered.setOnTouchListener { view, event ->
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    // Returning true consumes the press, so the label's own click handling does
                    // not run for it. Other touch actions return false and pass through.
                    onStatusClickCallback.invoke(view, registerStatus.status)
                    return@setOnTouchListener true
                }
                false
            }

            // Both listeners are set again on each bind and replace the earlier ones, so the
            // status they report comes from the most recent bind.
            binding.buttonAction.setOnClickListener {
                onStatusClickCallback.invoke(it, registerStatus.status)
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, since there is only one kind of row.
     */
    override fun getItemViewType(position: Int): Int {
        return AppR.layout.vh_my_story_header_item
    }

    /**
     * The header is always exactly one row, even before submitData supplies a status.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyStoryHeaderViewHolder(
            VhMyStoryHeaderItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check keeps bind from being called on any other kind of holder.
        if (holder is MyStoryHeaderViewHolder) {
            holder.bind(mRegisterStatus ?: SupportWriterStatusModel(), onStatusClickCallback)
        }
    }

    fun submitData(registerStatus: SupportWriterStatusModel) {
        this.mRegisterStatus = registerStatus
        // Only row 0 exists, so this rebinds the whole header with the new status and a freshly
        // read announcement.
        notifyItemChanged(0)
    }
}
