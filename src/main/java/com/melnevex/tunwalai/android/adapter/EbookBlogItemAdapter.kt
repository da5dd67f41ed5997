package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEbookBlogItemBinding
import com.melnevex.tunwalai.android.view_holder.EbookBlogItemViewHolder

/**
 * The fixed ebook guide banners of the ebook home (one for readers, one for writers), one row
 * each in Blog order. A tap reports the banner.
 */
class EbookBlogItemAdapter : RecyclerView.Adapter<EbookBlogItemViewHolder>() {

    /** A banner: its background and the picture drawn on it. */
    enum class Blog(@DrawableRes val backgroundResId: Int, @DrawableRes val resId: Int) {
        TUN_EBOOK_FOR_READER(R.drawable.fallback_banner, R.drawable.ic_tunwalai_logo_3x),
        CREATE_EBOOK_PROS_FOR_WRITER(R.drawable.fallback_banner, R.drawable.onboard_create_content_pros1),
    }

    interface OnBlogClickListener {
        fun onClick(blog: Blog)
    }

    private val blogs = Blog.values().toList()
    private var listener: OnBlogClickListener? = null

    fun setOnBlogClickListener(listener: OnBlogClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookBlogItemViewHolder =
        EbookBlogItemViewHolder(VhEbookBlogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EbookBlogItemViewHolder, position: Int) {
        holder.bind(blogs, listener)
    }

    override fun getItemCount(): Int = blogs.size
}
