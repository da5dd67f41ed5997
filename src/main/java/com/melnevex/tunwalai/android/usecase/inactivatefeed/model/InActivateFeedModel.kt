/*
 * Carries the list of widget models that the inactivate feed use case returns.
 */
package com.melnevex.tunwalai.android.usecase.inactivatefeed.model

import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

data class InActivateFeedModel(val widgets: List<HouseFeedContentWidgetModel>)
