/*
 * Feeds a RecyclerView with character cells, optionally followed by one extra add cell.
 * getItemCount and getItemViewType together decide whether that trailing slot exists, and
 * onCreateViewHolder and onBindViewHolder branch on the resulting view type. setCharacterList
 * replaces the contents and refreshes the list, so call setCharacterAddable before it.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.extension.toInt
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.CharacterImageAddViewHolder
import com.melnevex.lib.chatnovel.viewholder.CharacterImageViewHolder
import com.melnevex.shared.models.CharacterInfo

class CharacterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mOnItemClickListener: OnItemClickListener<CharacterInfo>? = null
    private val mChatacterList = ArrayList<CharacterInfo>()
    private var mCharacterAddListener: OnCharacterAddClickListener? = null
    private var mAddable = false

    /**
     * Only stores the flag and the listener, so the add slot appears or disappears at the next
     * refresh, such as the one setCharacterList triggers.
     */
    fun setCharacterAddable(addable: Boolean, listener: OnCharacterAddClickListener?) {
        mCharacterAddListener = listener
        mAddable = addable
    }

    fun setCharacterList(characterList: List<CharacterInfo>) {
        mChatacterList.clear()
        mChatacterList.addAll(characterList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0)
                CharacterImageAddViewHolder(parent.context, parent)
            else
                CharacterImageViewHolder(parent.context, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add cell ignores the click arguments and only calls the add listener when one is
        // set. No character is read for it, because its position equals the list size.
        if (getItemViewType(position) == 0) {
            (holder as CharacterImageAddViewHolder).setOnItemClickListener(
                    OnItemClickListener { _: String?, _: Int ->
                        if (mCharacterAddListener != null) mCharacterAddListener!!.onClick()
                    })
        } else if (getItemViewType(position) == 1) {
            (holder as CharacterImageViewHolder).setInfo(mChatacterList[position])
            holder.setOnItemClickListener(mOnItemClickListener)
        }
    }

    // The slot right after the last character is the "add" cell (type 0) when adding is enabled
    override fun getItemViewType(position: Int): Int =
            if (position == mChatacterList.size) {
                (!mAddable).toInt()
            } else 1

    /**
     * For example, three characters with adding enabled give positions 0 to 3. Position 3 matches
     * the list size, so it becomes the add slot.
     */
    override fun getItemCount() = mChatacterList.size + mAddable.toInt()

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<CharacterInfo>) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Returns the adapter's own list, so the caller sees any later setCharacterList changes.
     */
    fun getCharacterList(): List<CharacterInfo> {
        return mChatacterList
    }

    companion object

    interface OnCharacterAddClickListener {
        fun onClick()
    }
}
