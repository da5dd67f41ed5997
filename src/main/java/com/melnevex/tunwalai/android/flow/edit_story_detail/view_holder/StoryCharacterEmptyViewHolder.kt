/*
 * Wraps the row view it is given and binds nothing, so the row shows as inflated.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StoryCharacterEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
