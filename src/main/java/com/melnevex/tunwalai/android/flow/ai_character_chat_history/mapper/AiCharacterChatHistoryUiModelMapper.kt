/*
 * Builds one chat history row from an API chat detail, choosing title, description, image and time
 * label through fallback chains and deriving lock and ban flags. map passes the last message's
 * time (or the chat's own update time) to formatTimeLabel, and uses asStringOrNull for image
 * fields that arrive as raw JSON. The two Thai-locale formatters are shared; the object holds no
 * other state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.mapper

import com.google.gson.JsonElement
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.utils.mapper.Mapper
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object AiCharacterChatHistoryUiModelMapper : Mapper<AiChatDetailModel, AiCharacterChatHistoryItemUiModel> {
    /**
     * Used for dates in the current year; the Thai locale gives Thai month abbreviations.
     */
    val dateFormatter = DateTimeFormatter.ofPattern("d MMM", Locale("th", "TH"))
    val dateWithYearFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale("th", "TH"))

    override fun map(data: AiChatDetailModel): AiCharacterChatHistoryItemUiModel {
        val title = data.title?.takeIf(String::isNotBlank)
            ?: data.character?.name
            ?: ""

        // Blank values are skipped, so a whitespace-only last message still lets the scene
        // description show.
        val description = data.lastMessage?.content?.takeIf(String::isNotBlank)
            ?: data.latestScene?.description?.takeIf(String::isNotBlank)
            ?: ""

        // Falls back when there is no last message or its updatedAt is null.
        val timestamp = data.lastMessage?.updatedAt ?: data.updatedAt
        val timeLabel = formatTimeLabel(timestamp)

        // Custom image first, then the character's avatar, then the chat and character backgrounds
        val imageUrl = asStringOrNull(data.customImageUrl)
            ?: data.character?.imageUrl?.takeIf(String::isNotBlank)
            ?: asStringOrNull(data.backgroundImageUrl)
            ?: data.character?.backgroundImageUrl?.takeIf(String::isNotBlank)
            ?: ""

        val isLocked = data.isLocked == true
        // A locked chat shows the placeholder instead, so the ban image is only for unlocked ones
        val shouldShowBan = !isLocked && (data.character?.isImageBlurred == true)

        return AiCharacterChatHistoryItemUiModel(
            id = data.id,
            characterImageUrl = imageUrl,
            showAvatarPlaceholder = isLocked,
            showBanImage = shouldShowBan,
            title = title,
            description = description,
            timeLabel = timeLabel,
            unreadCount = 0,
            isNotify = data.isNotify == true,
            characterId = data.character?.id
                ?: "",
        )
    }


    /**
     * Returns an empty string when raw is null or either conversion yields null. Both sides are
     * compared in the default zone, so "today" follows the device's day boundary: a same-day item
     * shows the time, a same-year item shows day and month, and an older one adds the year.
     */
    fun formatTimeLabel(raw: String?): String {
        val offsetDateTime = raw?.let(DateTimeUtils::getDateTime) ?: return ""
        val localDateTime = offsetDateTime.utcToZoneDefault ?: return ""

        val now = OffsetDateTime.now().utcToZoneDefault
        val itemDate = localDateTime.toLocalDate()
        val todayDate = now.toLocalDate()

        return when {
            itemDate == todayDate -> DateTimeUtils.getDisplayedTime(localDateTime)
            itemDate.year == todayDate.year -> dateFormatter.format(localDateTime)
            else -> dateWithYearFormatter.format(localDateTime)
        }
    }

    /**
     * Only a non-blank JSON string yields a value. Numbers, objects, arrays, JSON null and blank
     * strings all give null, so the caller's chain moves on to the next image source.
     */
    fun asStringOrNull(element: JsonElement?): String? {
        if (element == null || element.isJsonNull) return null
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asString.takeIf(String::isNotBlank)
        } else null
    }
}
