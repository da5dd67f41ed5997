package com.melnevex.tunwalai.android.adapter.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhRecommendListBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class RecommendListAdapter : RecyclerView.Adapter<RecommendListAdapter.ViewHolder>() {
    var onNovelAddToLibCallback: ((RecommendationModel) -> Unit)? = null

    class ViewHolder(val binding: VhRecommendListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var mData: RecommendationModel? = null
        var countdownController = CountdownController()

        init {
            stayOnEventBusWhileAttached {
                mData?.let { if (it.flashSale != null) setFlashSale(it) }
            }
        }

        fun setInfo(data: RecommendationModel, callback: ((RecommendationModel) -> Unit)?) {
            mData = data
            if (itemView.context != null) {
                Glide.with(itemView.context)
                    .load(data.imageUrl)
                    .into(binding.imageViewWidget)
            }
            binding.textViewWidgetTitle.setIcon(data.getContentTypeDrawableRes())
            binding.textViewWidgetTitle.text = data.name
            binding.textViewWidgetDesc.text = data.writer?.displayName ?: ""
            binding.imageViewEndStat.visibility =
                if (data.isEnd) View.VISIBLE else View.GONE
            binding.llViewCount.visibility =
                if (data.statistics?.totalView == 0) View.GONE else View.VISIBLE
            binding.textViewViewCount.text =
                Util.getCoolFormat(data.statistics?.totalCurrentMonthView?.toDouble()) ?: ""
            binding.llCommentCount.visibility =
                if (data.statistics?.totalComment == 0) View.GONE else View.VISIBLE
            binding.textViewCommentCount.text =
                Util.getCoolFormat(data.statistics?.totalComment?.toDouble()) ?: ""
            itemView.setOnClickListener {
                if (itemView.context != null) {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        itemView.context,
                        data.id.toString(),
                        data.name ?: "",
                        source = AmplitudeTrackingController.EventSource.HOME,
                        recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                    )
                }
            }
            binding.tvAddToLib.setOnClickListener {
                callback?.invoke(data)
            }
            binding.badgeExclusive.visibility = if (data.exclusiveType != null && data.exclusiveType !== ExclusiveType.NoneExclusive) View.VISIBLE  else View.GONE
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?:0)
            binding.textViewWidgetDesc.drawableStart(data.getGoldMedalDrawableRes())
            if (data.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(
                    this
                )
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        fun setFlashSale(data: RecommendationModel) {
            binding.layoutPromote.textViewPromote.gone()
            val textPromotion = when (data.flashSale?.type?.value) {
                null -> ""
                DisplayTypeFlashSale.FREE.value -> {
                    itemView.context.getString(2132019676)
                }
                else -> itemView.context.getString(2132019674)
            }

            if (checkActiveFlashSale(data)) {
                val timeFlashSale = countdownController.updateTextCountDownFlashSale(
                        data.flashSale?.endedAt ?: ""
                    )

                if (timeFlashSale.isNotEmpty()) {
                    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(
                        this
                    )
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = textPromotion
                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, 2131231163)
                    setTextCountdown("อีก $timeFlashSale")
                } else {
                    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(
                        this
                    )
                    binding.textViewCountdown.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(
                    this
                )
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        private fun checkActiveFlashSale(data: RecommendationModel): Boolean {
            val currentTime = OffsetDateTime.now()
            val startedAt = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentTime
            val endedAt = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentTime
            return ((currentTime.isEqual(startedAt) || currentTime.isAfter(startedAt)) && !currentTime.isAfter(
                endedAt
            ))
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * EventBus Listener
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                if (it.flashSale != null) {
                    binding.layoutPromote.root.visible()
                    setFlashSale(it)
                } else {
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }
    }

    var data: MutableList<RecommendationModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhRecommendListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position % 2 == 0) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.colorRecommendRow)
        } else {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.colorTransparent)
        }
        holder.setInfo(data[position], onNovelAddToLibCallback)
    }

    fun submitList(list: List<RecommendationModel>) {
        if (data.isEmpty()) {
            data = list.toMutableList()
        } else {
            data.addAll(list.toMutableList())
        }
        notifyDataSetChanged()
    }

    fun actionAddToLib(callback: (RecommendationModel) -> Unit) {
        this.onNovelAddToLibCallback = callback
    }
}
