package com.melnevex.tunwalai.android.flow.tip_of_me.presentation.mapper

import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeEntry
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeReply
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeScreen
import com.melnevex.tunwalai.android.usecase.tip.model.SentTip
import com.melnevex.tunwalai.android.utils.mapper.Mapper
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The clock supplies both "now" and the display zone.
 */
class TipOfMeToUiTipOfMeScreenMapper(
    private val clock: Clock = Clock.systemDefaultZone(),
) : Mapper<TipOfMeMapperInput, UiTipOfMeScreen> {

    override fun map(data: TipOfMeMapperInput): UiTipOfMeScreen =
        UiTipOfMeScreen(
            entries = data.items.map { it.toUiEntry(data.senderDisplayName, data.senderAvatarUrl) },
            isLoadingMore = data.isLoadingMore,
        )

    fun SentTip.toUiEntry(
        senderDisplayName: String,
        senderAvatarUrl: String?,
    ): UiTipOfMeEntry =
        UiTipOfMeEntry(
            id = chapterId.ifBlank {
                "$storyId-${tipItem.id}-$createdAt"
            },
            senderName = senderDisplayName.ifBlank { "-" },
            senderAvatarUrl = senderAvatarUrl,
            senderNote = senderNote,
            createdAtLabel = formatRelativeDate(createdAt),
            relatedTo = "ทิป${tipItem.title}ให้ตอน: ${chapterTitle.ifBlank { "-" }}",
            storyTitle = "เรื่อง: ${storyTitle.ifBlank { "-" }}",
            tipImageUrl = tipItem.imageUrl,
            quantityLabel = formatQuantity(tipItem.quantity),
            writerReply = writerReply
                ?.takeIf { it.replyNote.isNotBlank() }
                ?.let { reply ->
                    UiTipOfMeReply(
                        writerName = reply.writerDisplayName.ifBlank { "-" },
                        writerAvatarUrl = reply.writerProfileImageUrl,
                        replyNote = reply.replyNote,
                        repliedAtLabel = formatFullDate(reply.repliedAt),
                    )
                },
        )

    /**
     * Zero or negative quantities display as x1.
     */
    fun formatQuantity(quantity: Int): String = "x${quantity.coerceAtLeast(1)}"

    fun formatRelativeDate(value: String): String {
        // Unparseable text is shown as received rather than dropped.
        val instant = parseInstant(value) ?: return value
        val now = clock.instant()
        // Timestamps later than the clock (device skew) are clamped to zero and read as "just now"
        // instead of producing negative counts.
        val seconds = Duration.between(instant, now).seconds.coerceAtLeast(0)
        return when {
            seconds < 60 -> "เมื่อสักครู่"
            // Integer division truncates, so 7,199 s reads as 1 hour and 604,799 s as 6 days; from
            // 604,800 s (7 days) the absolute date is shown.
            seconds < 3_600 -> "${seconds / 60} นาทีที่แล้ว"
            seconds < 86_400 -> "${seconds / 3_600} ชั่วโมงที่แล้ว"
            seconds < 7 * 86_400 -> "${seconds / 86_400} วันที่แล้ว"
            else -> fullDateFormatter.format(instant.atZone(clock.zone))
        }
    }

    fun formatFullDate(value: String): String {
        val instant = parseInstant(value) ?: return value
        return fullDateTimeFormatter.format(instant.atZone(clock.zone))
    }

    // Tries an ISO offset date-time, then an ISO instant, then the server's local format.
    fun parseInstant(value: String): Instant? {
        if (value.isBlank()) return null
        return runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(value) }.getOrNull()
            ?: runCatching {
                // This format has no zone, so it is read in the device default zone, which may
                // differ from clock.zone used for display.
                LocalDateTime.parse(value, serverDateTimeFormatter)
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
            }.getOrNull()
    }

    companion object {
        private val thaiLocale = Locale("th", "TH")
        private val fullDateFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", thaiLocale)
        private val fullDateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm น.", thaiLocale)
        private val serverDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
