/*
 * Builds one row of a fixed menu of social items, each an image with a label. The constructor
 * inflates the layout and init looks up both views once. setInfo loads the given drawable as a
 * circle and picks the label from the adapter position, so it must run after the holder is bound
 * to a position. setOnItemClickListener reports that same position.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener

/**
 * attachToRoot is false because RecyclerView attaches the item view itself.
 */
class OthersImageViewHolder constructor(context: Context, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.social_image_layout, parent, false)) {

    /**
     * Each reference stays null if the layout lacks its id, and the null-safe lets in setInfo then
     * skip that view.
     */
    var mImage: ImageView? = null
    var mTextName: TextView? = null

    init {
        initView()
    }

    fun setInfo(info: Drawable) {
        mImage?.let {
            Glide.with(itemView).load(info).apply(RequestOptions.centerCropTransform().circleCrop()).into(it)
        }

        mTextName?.let {
            // Positions 0 to 7 map to fixed labels. Any other value, including
            // RecyclerView.NO_POSITION, falls to the last branch, so position 9 shows "Youtube".
            when (adapterPosition) {
                0 -> {
                    it.text = itemView.context.getString(R.string.social_narrator)
                }
                1 -> {
                    it.text = itemView.context.getString(R.string.social_misscall)
                }
                2 -> {
                    it.text = itemView.context.getString(R.string.social_not_respond)
                }
                3 -> {
                    it.text = itemView.context.getString(R.string.social_call)
                }
                4 -> {
                    it.text = itemView.context.getString(R.string.social_gif)
                }
                5 -> {
                    it.text = "Tunbook"
                }
                6 -> {
                    it.text = "Tunwitter"
                }
                7 -> {
                    it.text = "Tunstagram"
                }
                else -> {
                    it.text = "Youtube"
                }
            }
        }
    }

    fun setOnItemClickListener(callback: OnItemClickListener<Int>) {
        itemView.setOnClickListener {
            // The tap-time position is sent both as the item and as the position.
            callback.onClicked(adapterPosition, adapterPosition)
        }
    }

    private fun initView() {
        mImage = itemView.findViewById(R.id.circleImageView_characterImage_characterImageViewHolder)
        mTextName = itemView.findViewById(R.id.text_add_name)
    }


}
