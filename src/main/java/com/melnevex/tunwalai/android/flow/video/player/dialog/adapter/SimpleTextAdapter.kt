package com.melnevex.tunwalai.android.flow.video.player.dialog.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R

/**
 * A plain list of labels for the player's choice sheets (resolution, subtitle). The current item
 * is shown bold. With format, a bare number such as "720" is shown as "720p"; with isLtr the
 * labels are laid out left to right whatever the screen's direction.
 */
class SimpleTextAdapter(
    private val items: List<String>,
    private val onItemClick: (position: Int, item: String) -> Unit,
    private val currentItem: String? = null,
    private val format: Boolean = false,
    private val isLtr: Boolean = false,
) : RecyclerView.Adapter<SimpleTextAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_simple_text_item, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = if (format && item.isNotEmpty() && item.all(Char::isDigit)) "${item}p" else item
        holder.textView.setTypeface(null, if (item == currentItem) Typeface.BOLD else Typeface.NORMAL)
        if (isLtr) holder.textView.textDirection = View.TEXT_DIRECTION_LTR
        holder.textView.setOnClickListener { onItemClick(holder.bindingAdapterPosition, item) }
    }

    override fun getItemCount(): Int = items.size
}
