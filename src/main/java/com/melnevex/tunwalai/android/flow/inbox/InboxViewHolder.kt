/*
 * Renders one inbox row from an InboxItem and reports clicks to the adapter's delegate by
 * position. The constructor resolves the theme's selectable background and sets the click listener
 * once. After that, bind is the only entry point. It sets the background, the styled message, the
 * relative time, the cover and badge images, the AI-cover indicators and the read-more arrow. It
 * resets each of them on every call because RecyclerView reuses the holder. Images load through
 * Glide, and the marker value expiring_promotion is swapped for bundled drawables.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ItemInboxListBinding
import com.melnevex.tunwalai.android.ui.BadgeTextSpan
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import java.time.format.DateTimeParseException

class InboxViewHolder(
    private val binding: ItemInboxListBinding,
    delegate: InboxListAdapter.Delegate,
    private val type: NotificationType
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared by every cover load in this holder: failures and pending loads show
     * placeholder_cover, and the result is cropped to a circle.
     */
    private val requestOptions = RequestOptions()
        .placeholder(R.drawable.placeholder_cover)
        .error(R.drawable.placeholder_cover)
        .circleCrop()

    /**
     * Resolved once from the item's theme in init, then reused by setItemBackground for read
     * items.
     */
    private var selectableItemBackgroundResId = 0

    init {
        val outValue = TypedValue()
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        selectableItemBackgroundResId = outValue.resourceId

        // The position is read at click time rather than bind time, so it stays current after
        // items move. NO_POSITION is skipped, for example while a removed row is still animating.
        itemView.setOnClickListener {
            val position = absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                delegate.onInboxClicked(position)
            }
        }
    }

    /**
     * Builds the text in order: optional NEW badge, bold subject, then the message. Each span
     * covers only the text appended for its part.
     */
    @SuppressLint("SetTextI18n")
    private fun setMessage(isNew: Boolean, subject: String?, message: String?) {
        val spannableStringBuilder = SpannableStringBuilder()

        // ---- NEW Badge ----
        if (isNew) {
            val badgeSpan = BadgeTextSpan(16.dp()).apply {
                setHorizontalPadding(8.dp())
            }

            val start = spannableStringBuilder.length
            spannableStringBuilder.append(itemView.context.getString(R.string.inbox_item_new))
            // INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, so the
            // subject does not inherit the badge style.
            spannableStringBuilder.setSpan(
                badgeSpan,
                start,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // ---- Subject + Message ----
        val maxLength = 35

        subject.takeUnless { it.isNullOrBlank() }?.let {

            // For example, a 50-character subject becomes its first 35 characters plus "...",
            // which is 38 characters. A subject of exactly 35 characters stays unchanged.
            val shortenedSubject = if (it.length > maxLength) {
                it.take(maxLength) + "..."
            } else {
                it
            }

            // Subject bold span
            val boldSpan = StyleSpan(Typeface.BOLD)

            val start = spannableStringBuilder.length
            spannableStringBuilder.append(shortenedSubject)
            spannableStringBuilder.setSpan(
                boldSpan,
                start,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Regular message
        message.takeUnless { it.isNullOrBlank() }?.let {
            // The message stays unstyled and is separated from whatever precedes it by one space.
            spannableStringBuilder.append(" $it")
        }

        // Set text
        binding.textViewMessage.text = SpannedString(spannableStringBuilder)
    }

    /**
     * The background follows markAsRead, while the NEW badge follows isNew separately.
     */
    fun bind(item: InboxItem) {
        setItemBackground(item.markAsRead)
        setMessage(item.isNew, item.title, item.message)
        setTimeAgoFromNotificationCreated(item.createdAt)
        // An imageUrl equal to the marker loads a bundled drawable. Any other value, null
        // included, is handed to Glide as is.
        val coverUrl: Any? = if (item.imageUrl == "expiring_promotion") R.drawable.promotion_large_image else item.imageUrl;
        Glide.with(itemView)
            .load(coverUrl)
            .apply(requestOptions)
            .into(binding.imageViewNotificationIcon)
        // Both AI indicators are set explicitly to VISIBLE or GONE on every bind, so a recycled
        // row never keeps the previous item's state.
        binding.imageViewAiCoverBadge.visibility =
            if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    item.isImageAiGenerated,
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, item.isImageAiGenerated)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The badge uses the same placeholder and error images as the cover but is not
        // circle-cropped.
        val badgeIcon: Any? = if (item.badgeImageUrl == "expiring_promotion") R.drawable.promotion_badge_icon else item.badgeImageUrl;
        Glide.with(itemView)
            .load(badgeIcon)
            .placeholder(R.drawable.placeholder_cover)
            .error(R.drawable.placeholder_cover)
            .into(binding.imageViewNotificationBadgeType)
        // Item notifications always show the arrow. Announce notifications show it only with a
        // non-empty appLinkUrl. Every other type hides it.
        binding.imageViewReadMore.visibility =
            if (type == NotificationType.Item || (type == NotificationType.Announce && !item.appLinkUrl.isNullOrEmpty())) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The text is cleared before formatting so a recycled holder cannot keep the previous item's
     * time. Only DateTimeParseException is caught here.
     */
    private fun setTimeAgoFromNotificationCreated(created: String?) {
        // For a null date or a parse failure, the text view is left empty. Parse
        // errors are only reported.
        binding.textViewCreatedTimeAgo.text = null
        try {
            created?.let {
                val timeAgo = DateUtils.formatDurationDisplay(itemView.context, it)
                binding.textViewCreatedTimeAgo.text = timeAgo
            }
        } catch (e: DateTimeParseException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun setItemBackground(isRead: Boolean) {
        // This is set on every bind, so a row switches correctly between the unread drawable and
        // the theme's selectable background when reused.
        val backgroundResId = if (isRead) selectableItemBackgroundResId else R.drawable.background_inbox_item_unread
        itemView.setBackgroundResource(backgroundResId)
    }

    companion object
}
