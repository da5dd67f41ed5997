/*
 * Builds the home screen model for the current user. On the IO dispatcher it fetches the widget
 * list, splits off a leading type-1 widget as the header, and fills certain widget types with
 * bookmark or recommendation data from the other two repositories, keyed by the stored user id. A
 * fill that throws leaves that widget unchanged. The remaining list then goes through migrateList
 * with the VIP flag.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.migrateList
import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GetHomeWidgetUseCase(
    private val homeWidgetRepository: HomeWidgetRepository,
    private val allRecommendRepository: AllRecommendRepository,
    private val homeBookmarkRepository: HomeBookmarkRepository
) : FlowUseCase<Boolean, HomeCategoryWidgetModel>() {
    override suspend fun execute(isVip: Boolean): HomeCategoryWidgetModel {
        return withContext(Dispatchers.IO) {
            // With no stored id, "0" is passed to every repository call.
            val melnevexId = UserStorage.melnevexIdOrNull ?: "0"
            // The list must be non-empty, because first() on the next step throws
            // NoSuchElementException otherwise.
            val list = homeWidgetRepository.getWidget().toMutableList()
            // A leading widget of type 1 is taken out as the header
            val headerModel = if (list.first().widgetTypeId == 1) {
                list.removeAt(0)
            } else {
                null
            }
            // map runs its lambda in list order, so the fills and delays add up. For example, one
            // type-44 and one type-45 widget add 1000 ms of delay before their own fetches.
            val newList = list.map { model ->
                when (model.widgetTypeId) {
                    42 -> {
                        try {
                            model.copy(
                                bookmarkItems = homeBookmarkRepository.getNovelBookmarks(melnevexId)
                            )
                        } catch (e: Exception) {
                            model
                        }
                    }

                    43 -> {
                        try {
                            // A null from getOrNull sets recommendItems to null rather than
                            // keeping the model's value. Only a thrown exception returns the model
                            // untouched.
                            model.copy(
                                recommendItems = allRecommendRepository.execute(melnevexId).getOrNull()
                                    ?.map { it.toRecommendationModel() }
                            )
                        } catch (e: Exception) {
                            model
                        }
                    }

                    44 -> {
                        // The delay sits outside the try, so cancellation during it is not
                        // swallowed by the catch.
                        delay(500)
                        try {
                            model.copy(
                                bookmarkItems = homeBookmarkRepository.getHomeBookmarks(melnevexId)
                            )
                        } catch (e: Exception) {
                            model
                        }
                    }

                    45 -> {
                        delay(500)
                        try {
                            model.copy(
                                bookmarkItems = homeBookmarkRepository.getEbookBookmarks(melnevexId)
                            )
                        } catch (e: Exception) {
                            model
                        }
                    }

                    47 -> {
                        try {
                            model.copy(
                                bookmarkItems = homeBookmarkRepository.getComicBookmarks(melnevexId)
                            )
                        } catch (e: Exception) {
                            model
                        }
                    }

                    else -> {
                        model
                    }
                }
            }

            // headerModel is null when the first widget was not type 1, and the header never
            // passes through migrateList.
            HomeCategoryWidgetModel(headerModel, newList.migrateList(isVip))
        }
    }
}
