/*
 * Shows a list of CharacterInfo entries as rows with a name and a circular avatar, and reports the
 * row the user taps through OnSelectCharacter. The adapter keeps its own copy of the entries.
 * setListCharacter and clearList change that copy, and onBindViewHolder reads it by position to
 * fill a CharacterInfoViewHolder and attach the click handler. Neither list method notifies the
 * RecyclerView, so the caller does that after changing the data.
 */
package com.melnevex.lib.chatnovel.mention

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.CharacterTagItemviewBinding
import com.melnevex.shared.models.CharacterInfo

class TagCharacterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are copied in here, so later changes to the caller's list do not show up in the
     * adapter.
     */
    private val listCharacter: MutableList<CharacterInfo> = mutableListOf()

    /**
     * This stays null until setListener is called, and taps made before then do nothing.
     */
    private var listener: OnSelectCharacter? = null

    fun setListCharacter(list: List<CharacterInfo>) {
        listCharacter.clear()
        listCharacter.addAll(list)
    }

    fun setListener(listener: OnSelectCharacter) {
        this.listener = listener
    }

    fun clearList() {
        listCharacter.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CharacterTagItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacterInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listCharacter.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val characterInfo = listCharacter[position]
        (holder as? CharacterInfoViewHolder)?.bindData(characterInfo)
        // The handler is set on every bind, so a recycled row reports the entry it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener {
            listener?.onSelect(characterInfo)
        }
    }

    class CharacterInfoViewHolder(private val binding: CharacterTagItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The placeholder is built once per holder, on first use. It is made circular to match the
         * circle-cropped avatars.
         */
        private val avatarPlaceholder: Drawable by lazy {
            RoundedBitmapDrawableFactory.create(
                itemView.resources,
                BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
            ).apply {
                isCircular = true
            }
        }

        fun bindData(info: CharacterInfo) {
            binding.txtTitle.text = info.name
            Glide.with(itemView.context)
                .load(info.imageUrl)
                .apply(
                    RequestOptions().circleCrop().error(avatarPlaceholder)
                )
                .into(binding.imgProfile)
        }
    }

    interface OnSelectCharacter {
        fun onSelect(info: CharacterInfo)
    }

}
