/*
 * Shows a ranked list of CategoryModel items in a RecyclerView, with an ad row for items of type 1
 * and a ranking row for every other type. mType and isSevenDay, which the owner sets, decide which
 * figures a ranking row shows and how its holder is set up. setList replaces both internal lists
 * and redraws every row. Tapping a ranking row marks its item as not new and opens the story
 * detail screen. Rows get alternating blue and grey backgrounds, but only outside night mode.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.interfacemodel.ICategoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.Util

/**
 * A null mList leaves the adapter empty until setList is called.
 */
class TopchartAdapter(private val mContext: Context, private val mList: ArrayList<CategoryModel>?) :
    RecyclerView.Adapter<TopchartAdapter.WidgetViewHolder>() {

    companion object {}

    /**
     * This is a constant true, so isAllItemsEnabled is always true and every row is enabled when
     * it is attached.
     */
    private val mAllEnabled: Boolean = true
    /**
     * This starts false, and setIsSevenDay can only turn it on. Nothing here turns it off again,
     * so once set, the adapter shows seven-day figures for the rest of its life.
     */
    private var isSevenDay = false
    /**
     * With mType 0, a row shows coin and key support totals. With mType 1, it shows view counts
     * beside a green coin icon and hides the key text. With mType 2, it shows the time since the
     * last update with no icon. Any other value shows view counts without changing the icon.
     */
    private var mType: Int = 0

    /**
     * This list drives the item count, the view types and the binding.
     */
    private val mDisplayList: ArrayList<ICategoryInfo> = ArrayList()
    /**
     * This holds the same items as mDisplayList after setList, and is used only to compute each
     * row's rank.
     */
    private val mItemCount: ArrayList<ICategoryInfo> = ArrayList()

    init {
        mList?.let {
            mDisplayList.addAll(it)
        }
    }

    /**
     * Call this before rows are created, because onCreateViewHolder reads mType to set the icon
     * and key visibility, and holders created earlier keep that setup.
     */
    fun setType(type: Int) {
        mType = type
    }

    fun setIsSevenDay() {
        isSevenDay = true
    }

    val isAllItemsEnabled: Boolean
        get() = mAllEnabled

    /**
     * For example, after setList with five items, the fifth row shows rank "5".
     */
    fun setList(list: List<CategoryModel>) {
        mDisplayList.clear()
        mDisplayList.addAll(list)
        mItemCount.clear()
        mItemCount.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The item's own type becomes the view type, and type 1 selects the ad layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mDisplayList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // View type 1 is an ad item
        if (viewType == 1) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_comic_detail_header, parent, false)
            return AdsViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_topchart, parent, false)
            val viewHolder = WidgetViewHolder(view)
            // These changes are applied once, when the holder is created, and are not repeated on
            // bind.
            if (mType == 1) {
                viewHolder.viewCountTextView?.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_green_coin,
                    0,
                    0,
                    0
                )
                viewHolder.viewKeyTextView?.visibility = View.GONE
            } else if (mType == 2) {
                viewHolder.viewCountTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                viewHolder.viewKeyTextView?.visibility = View.GONE
            }
            return viewHolder
        }
    }

    override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.isEnabled = isAllItemsEnabled
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        if (mDisplayList.size > 0) {
            val item: ICategoryInfo = mDisplayList[position]
            // The cast in the next line holds because items of type 1 get view type 1, which
            // always creates an AdsViewHolder.
            if (item.type == 1) {
                (holder as AdsViewHolder).badgeView?.visibility = View.INVISIBLE
                holder.storyNameTextView?.text = item.title
                holder.updateDateTextView?.text =
                    mContext.getString(R.string.adsName)
                holder.authorTextView?.text = item.authorName
                if (holder.picImageView != null) {
                    Glide.with(mContext).load(item.imageUrl).apply(
                        RequestOptions().placeholder(R.drawable.bg_placholder_image_03)
                    ).into(
                        holder.picImageView!!
                    )
                }

                holder.rootView?.setOnClickListener {

                }

                holder.viewCountTextView?.visibility = View.GONE
                holder.commentCountTextView?.visibility = View.GONE
            } else {
                // TopChart adapter
                if (holder.picImageView != null) {
                    Glide.with(mContext).load(item.imageUrl).apply(
                        RequestOptions().placeholder(R.drawable.bg_placholder_image_03)
                    ).into(
                        holder.picImageView!!
                    )
                }

                holder.updateDateTextView?.text = item.getUpdateDateText(mContext)
                // The rank is the item's index in mItemCount, found by equality, plus one. An item
                // at index 4 shows "5". Equal items all get the rank of the first match.
                val index = mItemCount.indexOf(item) + 1
                holder.txtRankNumber?.text = ("" + index)
                // The update-date text is filled in above but is always hidden on ranking rows.
                holder.updateDateTextView?.visibility = View.GONE
                if (item.isNew) {
                    holder.badgeView?.visibility = View.VISIBLE
                } else {
                    holder.badgeView?.visibility = View.INVISIBLE
                }

                holder.txtTitle?.text = item.title
                holder.txtSubTitle?.text = item.authorName

                holder.viewCountTextView?.visibility = View.VISIBLE
                // mType 2 shows how long ago the item was updated, and any other non-zero mType
                // falls through to view counts.
                if (mType == 2) {
                    val date = item.update
                    val displayDate = DateUtils.formatDurationDisplay(mContext, date)
                    holder.viewCountTextView?.text = displayDate
                } else if (mType == 0) {
                    if (isSevenDay) {
                        holder.viewCountTextView?.text = "" + Util.getCommarFormat(
                            item.sevenDaySupportCoin   // ยอดสนับสนุน
                        )
                        holder.viewKeyTextView?.text=""+Util.getCommarFormat(
                            item.sevenDaySupportKey   // ยอดสนับสนุน
                        )
                    } else {
                        holder.viewCountTextView?.text = "" + Util.getCommarFormat(
                            item.allDaySupportCoin    // ยอดสนับสนุน
                        )
                        holder.viewKeyTextView?.text=""+Util.getCommarFormat(
                            item.allDaySupportKey   // ยอดสนับสนุน
                        )
                    }
                } else {
                    if (isSevenDay) {
                        holder.viewCountTextView?.text = "" + Util.getCommarFormat(
                            item.sevenDayViewCount    // ยอดเข้าชม
                        )
                    } else {
                        holder.viewCountTextView?.text = "" + Util.getCommarFormat(
                            item.allDayViewCount    // ยอดเข้าชม
                        )
                    }
                }

                holder.rootView?.setOnClickListener {
                    // The new flag is cleared on the model, so the badge only hides once this row
                    // is bound again.
                    item.setIsNew(false)
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        mContext, item.id, item.title,
                        source = AmplitudeTrackingController.EventSource.RANKING
                    )
                }
            }
            // Even positions get the blue drawable and odd positions get the grey one. In night
            // mode the background is not touched.
            if (!NightModeUtils.isNightMode()) {
                if (position % 2 == 0) {
                    holder.rootView?.setBackgroundResource(R.drawable.single_alway_blue)
                } else {
                    holder.rootView?.setBackgroundResource(R.drawable.single_alway_grey)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDisplayList.size
    }

    /**
     * This class is open so that AdsViewHolder can reuse the lookups. The fields are nullable
     * because each one comes from findViewById on whichever layout was inflated, and a view may be
     * missing from that layout.
     */
    open class WidgetViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var rootView: View? = null
        var picImageView: ImageView? = null
        var updateDateTextView: TextView? = null
        var viewCountTextView: TextView? = null
        val viewKeyTextView: TextView?
        var commentCountTextView: TextView? = null
        var imageCover18Up: ImageView? = null

        val badgeView = view.findViewById<View>(R.id.badgeView)
        val txtRankNumber = view.findViewById<TextView>(R.id.txtRankNumber)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val txtSubTitle = view.findViewById<TextView>(R.id.txtSubTitle)

        init {
            picImageView = view.findViewById(R.id.picImageView)
            updateDateTextView = view.findViewById(R.id.updateDateTextView)
            // The badge starts hidden, and onBindViewHolder shows it only for new items.
            badgeView?.visibility = View.INVISIBLE
            viewCountTextView = view.findViewById(R.id.viewCountTextView)
            viewKeyTextView = view.findViewById(R.id.viewKeyTextView)
            commentCountTextView = view.findViewById(R.id.commentCountTextView)
            imageCover18Up = view.findViewById(R.id.imageCover18Up)
            imageCover18Up?.visibility = View.GONE
            rootView = view.findViewById(R.id.rootView)
        }
    }

    /**
     * The parent's init has already run before this one, so these lookups repeat the same ids on
     * the ad layout. The view count, the 18+ cover and the comment count are then hidden for ads.
     */
    internal class AdsViewHolder(view: View) : WidgetViewHolder(view) {

        val storyNameTextView = view.findViewById<TextView>(R.id.storyNameTextView)
        val authorTextView = view.findViewById<TextView>(R.id.authorTextView)

        init {
            picImageView = view.findViewById(R.id.picImageView)
            updateDateTextView = view.findViewById(R.id.updateDateTextView)
            viewCountTextView = view.findViewById(R.id.viewCountTextView)
            imageCover18Up = view.findViewById(R.id.imageCover18Up)
            viewCountTextView?.visibility = View.GONE
            imageCover18Up?.visibility = View.GONE
            commentCountTextView = view.findViewById(R.id.commentCountTextView)
            commentCountTextView?.visibility = View.GONE
            rootView = view.findViewById(R.id.rootView)
        }
    }
}
