/*
 * Supplies the pages of a ViewPager tutorial banner, one per TutorialFeatureModel. Each page shows
 * an image loaded through Glide, a title, a description and an optional "more" link that calls the
 * listener. bindData only swaps the list. The pager requests pages through instantiateItem and
 * uses the returned view itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.model.intro_features.TutorialFeatureModel

class GIFBannerPagerAdapter(
    private val mContext: Context
) : PagerAdapter() {
    private val mLayoutInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var data: List<TutorialFeatureModel> = ArrayList()
    private var listener: Listener? = null

    interface Listener {
        fun moreDetail()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bindData(dat: List<TutorialFeatureModel>) {
        data = dat
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = mLayoutInflater.inflate(R.layout.page_intro_feature, container, false)

        // This guard keeps every data[position] access below from running on an empty list; the
        // bare inflated layout is still attached and returned.
        if (data.isEmpty()) {
            container.addView(itemView)
            return itemView
        }

        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.img_feature)!!

        // DiskCacheStrategy.RESOURCE stores the decoded, transformed image on disk rather than the
        // original download.
        Glide
            .with(mContext)
            .load(data[position].image)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(imageView)

        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val descTextView: TextView = itemView.findViewById<TextView>(R.id.tv_desc)!!
        val moreTextView: TextView = itemView.findViewById<TextView>(R.id.tv_more)!!

        titleTextView.text = data[position].title
        descTextView.text = data[position].desc

        // INVISIBLE rather than GONE keeps the link's space, so page layouts line up whether or
        // not it shows.
        moreTextView.visibility = if (data[position].more) View.VISIBLE else View.INVISIBLE

        moreTextView.setOnClickListener{
            listener?.moreDetail()
        }
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
