/*
 * Shows a mutable list of ActionSheetModel items as rows inflated from a caller-supplied layout,
 * each with a label, an optional icon and an optional description. Because rows are recycled, each
 * bind first resets the switch, the status text, the label color and the icon tint, and then
 * applies the model's own colors. A tap grays the label and, about 10 ms later, passes the model
 * and its position to the listener. The listener is lateinit, so setActionSheetListener must run
 * before the first tap.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet

import androidx.core.view.ViewCompat
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.voicesdk.widget.actionsheet.callback.ActionSheetRecyclerViewListener

class ActionSheetRecyclerViewAdapter(private var data: MutableList<ActionSheetModel>, @LayoutRes private val itemLayoutRes: Int) : RecyclerView.Adapter<ActionSheetRecyclerViewAdapter.MyViewHolder>() {
    lateinit var actionRecyclerViewListener: ActionSheetRecyclerViewListener

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * requireViewById throws if the view lacks the id, so every layout passed as itemLayoutRes
         * must contain all five of these views.
         */
        val textView: TextView = ViewCompat.requireViewById(v, R.id.textView)
        val tvDesc: TextView = ViewCompat.requireViewById(v, R.id.tvDesc)
        val tvStatus: TextView = ViewCompat.requireViewById(v, R.id.tvStatus)
        val ivIcon: AppCompatImageView = ViewCompat.requireViewById(v, R.id.ivIcon)
        val switchToggle: SwitchCompat = ViewCompat.requireViewById(v, R.id.switchToggle)
        /**
         * Read when the holder is created, before any bind recolors the label, so each bind can
         * restore the layout's original color state list.
         */
        val defaultTextColors = textView.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionSheetRecyclerViewAdapter.MyViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(itemLayoutRes, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ActionSheetRecyclerViewAdapter.MyViewHolder, position: Int) {
        val model = data[position]
        // Item 16 shows the owner's name after its label
        if (model.id == 16) {
            // With the default empty owerName the label ends in a single trailing space.
            holder.textView.text = holder.textView.context.getString(model.name) + " " + model.owerName
        } else {
            holder.textView.text = holder.textView.context.getString(model.name)
        }
        // -1 means no icon; any other value is used as a drawable resource id.
        if (model.icon == -1) {
            holder.ivIcon.gone()
        } else {
            holder.ivIcon.visibility = View.VISIBLE
            holder.ivIcon.setImageResource(model.icon)
        }
        if (model.description != null) {
            holder.tvDesc.visibility = View.VISIBLE
            model.description?.let {
                holder.tvDesc.text = holder.textView.context.getString(it)
            }
        } else {
            holder.tvDesc.visibility = View.GONE
        }



        // Cleared on every bind so that state from an item previously shown in this holder does
        // not carry over.
        holder.switchToggle.gone()
        holder.tvStatus.gone()
        holder.tvStatus.text = ""
        holder.textView.setTextColor(holder.defaultTextColors)
        holder.ivIcon.clearColorFilter()

        holder.itemView.setOnClickListener {
            // Gives visual feedback at once, before the listener runs.
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.gray6a))
            Handler().postDelayed({
                // Passes the position captured when this row was bound.
                actionRecyclerViewListener.onclick(model, position)
            }, 10)
        }


        when (model.id) {
            11 -> {
            }
        }
        // color tints both the label and the icon.
        model.color?.let {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, it))
            holder.ivIcon.setColorFilter(ContextCompat.getColor(holder.ivIcon.context, it))
        }
        // Runs after color, so when both are set descColor decides the label color.
        model.descColor?.let {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, it))
        }

    }

    /**
     * Accessing the lateinit field before this call throws UninitializedPropertyAccessException.
     */
    fun setActionSheetListener(actionRecyclerViewListener: ActionSheetRecyclerViewListener) {
        this.actionRecyclerViewListener = actionRecyclerViewListener
    }

}
