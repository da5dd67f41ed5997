/*
 * Builds the profile tab of the character detail screen: role overview cards, an optional bio
 * entry and a localized last-updated label. Character roles come before user roles, each in the
 * order the server gives. The update timestamp is parsed, moved into the device's default zone and
 * written with a Thai locale and a Buddhist-era year. If any step in that chain gives null, the
 * label is null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.mapper.Mapper
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

internal object AiCharacterDetailProfileUiModelMapper :
    Mapper<AiCharacterResponseModel, AiCharacterProfileUiModel> {
    /**
     * Shared by formatUpdatedAt for month names and the time pattern, so both parts of the label
     * use one locale.
     */
    val thaiLocale = Locale("th", "TH")

    /**
     * This is 24-hour time, so a quarter past two in the afternoon prints as 14:15.
     * DateTimeFormatter is immutable, so one instance serves every call.
     */
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", thaiLocale)

    override fun map(characterModel: AiCharacterResponseModel): AiCharacterProfileUiModel =
        AiCharacterProfileUiModel(
            overviewProfiles =
                buildList {
                    // Each character-role card takes the character's own name as its title. A role
                    // without its own image falls back to the character image, and blurring
                    // follows the character's flag.
                    characterModel.defaultCharacterRole.orEmpty().forEach { role ->
                        add(
                            AiCharacterProfileOverviewItemUiModel(
                                profileImageUrl = role.imageUrl ?: characterModel.imageUrl.orEmpty(),
                                title = characterModel.name.orEmpty(),
                                description = role.roleDescription.orEmpty(),
                                isCharacterRole = true,
                                isImageBlurred = characterModel.isImageBlurred,
                            ),
                        )
                    }

                    // User-role cards use the role's own name and image with no fallback, and they
                    // are never blurred, whatever the character's blur flag is.
                    characterModel.defaultUserRole.orEmpty().forEach { role ->
                        add(
                            AiCharacterProfileOverviewItemUiModel(
                                profileImageUrl = role.imageUrl.orEmpty(),
                                title = role.name.orEmpty(),
                                description = role.description.orEmpty(),
                                isCharacterRole = false,
                                isImageBlurred = false,
                            ),
                        )
                    }
                },
            detailItems =
                buildList {
                    // The bio is added only when it is non-null and not blank, so detailItems is
                    // either empty or holds exactly one entry, and the bio is passed on unchanged
                    // as HTML.
                    characterModel.bio
                        ?.takeIf { it.isNotBlank() }
                        ?.let { bio ->
                            add(
                                AiCharacterProfileDetailItemUiModel(
                                    title = "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23",
                                    contentHtml = bio,
                                ),
                            )
                        }
                },
            lastUpdatedLabel = formatUpdatedAt(characterModel.updatedAt),
        )

    /**
     * Returns null when getDateTime or the zone conversion yields null. Otherwise the label is the
     * day, short month name, Buddhist-era year (a 2024 timestamp shows 2567), HH:mm time and a
     * Thai suffix, each separated by a space.
     */
    fun formatUpdatedAt(raw: String?): String? =
        DateTimeUtils.getDateTime(raw)?.let { instant ->
            instant.getUtcToZoneDefault()?.let { zonedDateTime ->
                // Thai Buddhist-era year (Gregorian year + 543)
                buildString {
                    // The day is appended unpadded, so the fifth prints as 5, not 05.
                    append(zonedDateTime.dayOfMonth)
                    append(' ')
                    append(zonedDateTime.month.getDisplayName(TextStyle.SHORT, thaiLocale))
                    append(' ')
                    append(zonedDateTime.year + 543)
                    append(' ')
                    append(zonedDateTime.format(timeFormatter))
                    append(" น.")
                }
            }
        }
}
