/*
 * Base RecyclerView holder for profile store-front sections; each subclass fills its own views by
 * overriding bind.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel

@StabilityInferred(parameters = 1)
open class ProfileStoreFrontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The default binding does nothing.
     */
    open fun bind(item: StoreFrontResponseModel) {}
}
