/*
 * Shows one GIF search result as an animated thumbnail with a placeholder while it loads. On a tap
 * it passes the result and its current position to the listener.
 */
package com.melnevex.lib.chatnovel.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.VhGifSearchItemBinding
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.tenor.android.core.model.impl.Result

class GifSearchViewHolder(val binding: VhGifSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: Result, listener: OnItemClickListener<Result>?) {
        // Loads the "GIF_TINY" entry of the first media set. first() throws if medias is empty, so
        // every result must carry at least one.
        Glide.with(itemView)
            .asGif()
            .load(data.medias.first()["GIF_TINY"].url)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewGif)

        itemView.setOnClickListener {
            listener?.onClicked(data, adapterPosition)
        }
    }
}
