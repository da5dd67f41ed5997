/*
 * Shows selectable character cards, passing each card the shared selection map and the
 * check-change listener when it is bound. setOnItemCheckChangedListener must run before the first
 * bind, because the listener is lateinit and reading it earlier throws.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.viewholder.ChooseCharacterViewHolder
import com.melnevex.shared.models.CharacterInfo

class ChooseCharacterAdapter(mSelectedMap: Map<Int, Boolean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with one default character, so the list shows a single card until setCharacters is
     * called.
     */
    private var mCharacters: List<CharacterInfo>? = arrayListOf(CharacterInfo())
    private var mSelectedMap: Map<Int, Boolean> = mSelectedMap
    private lateinit var mItemCheckChangedListener: OnItemCheckChangedListener
    var isSelectAll: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutCharacterCardBinding.inflate(inflater, parent, false)
        return ChooseCharacterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChooseCharacterViewHolder
        // The item is looked up by the position argument.
        mCharacters?.get(position)?.let { if (it != null) viewHolder.bind(it, mSelectedMap, mItemCheckChangedListener) }
    }

    override fun getItemCount(): Int {
        // Null contents give zero items rather than a crash.
        return mCharacters?.size ?: 0
    }

    fun setCharacters(characters: List<CharacterInfo>) {
        // Keeps the caller's list itself, not a copy, and redraws every card.
        mCharacters = characters
        notifyDataSetChanged()
    }

    fun setOnItemCheckChangedListener(onItemCheckChangedListener: OnItemCheckChangedListener) {
        mItemCheckChangedListener = onItemCheckChangedListener
    }

    interface OnItemCheckChangedListener {
        fun onItemCheckChanged(checked: Boolean, position: Int)
    }
}
