/*
 * Bare holder that wraps the given view and binds nothing.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
