/*
 * Holds the views of one ranked-writer row and fills them either from a GoldenMedalInfo or from a
 * CategorySubWidgetModel. All view lookups happen once in init. Row clicks go to a listener that
 * can be set at any later time. The two setInfo overloads differ: the medal version stores the
 * info in mInfo and hides the coin group, while the widget version fills the point text and leaves
 * both mInfo and the group's visibility unchanged.
 */
package com.melnevex.tunwalai.android.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.view.ProfileFrameView

import java.text.NumberFormat
import java.util.Locale

class GoldenWriterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var listener: View.OnClickListener? = null
    private var badgeRank: FrameLayout? = null
    private var profileFrameView: ProfileFrameView? = null
    private var textViewNewRankTitle: TextView? = null
    private var llNewRankCoin: Group? = null
    private var textViewNewRankPoint: TextView? = null
    var mInfo: GoldenMedalInfo? = null

    init {
        // The lambda reads listener when the click happens, not when it is created, so
        // setOnClickListener works even after construction; until a listener is set, clicks do
        // nothing.
        itemView.setOnClickListener { v -> listener?.onClick(v) }
        badgeRank = itemView.findViewById(R.id.badge_rank)
        profileFrameView = itemView.findViewById(R.id.profileFrameView)
        textViewNewRankTitle = itemView.findViewById(R.id.textViewNewRankTitle)
        llNewRankCoin = itemView.findViewById(R.id.llNewRankCoin)
        textViewNewRankPoint = itemView.findViewById(R.id.textViewNewRankPoint)
        // The rank badge is hidden for every row this holder shows, and neither setInfo overload
        // shows it again.
        badgeRank?.visibility = View.GONE
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    fun setInfo(info: GoldenMedalInfo) {
        mInfo = info
        profileFrameView?.setImageUrl(info.writerImageUrl)
        profileFrameView?.setFrameUrl(info.profileAssets?.profileFrameUrl)
        profileFrameView?.setBadgeUrl(info.profileAssets?.profileBadgeUrl)
        textViewNewRankTitle?.text = info.writerNickname
        llNewRankCoin?.visibility = View.GONE
    }

    /**
     * This overload does not assign mInfo, so mInfo keeps whatever medal info an earlier setInfo
     * call stored.
     */
    fun setInfo(model: CategorySubWidgetModel) {
        profileFrameView?.setImageUrl(model.imageUrl)
        profileFrameView?.setFrameUrl(model.profileAssets?.profileFrameUrl)
        profileFrameView?.setBadgeUrl(model.profileAssets?.profileBadgeUrl)
        textViewNewRankTitle?.text = model.name
        // Locale.US fixes comma grouping whatever the device locale is, for example a viewCount of
        // 1234567 is shown as "1,234,567".
        textViewNewRankPoint?.text = NumberFormat.getNumberInstance(Locale.US).format(model.viewCount)
    }

}
