/*
 * Turns each UI state emitted for the event detail page into changes on EventDetailActivity.
 * Loading hides the content behind the progress indicator, and Error brings the content back and
 * shows an HTTP error message. Data fills the whole page: it writes the end and redemption
 * deadlines back onto the activity and builds new redemption and mission adapters whose click
 * callbacks open bottom sheets, a tooltip popup or a mission claim. It then picks which of the
 * mission and redemption sections are visible, and finally starts either the event countdown or
 * the redemption countdown, depending on whether the event end has passed. All state lives on the
 * activity, so each Data emission overwrites what the previous one set.
 */
package com.melnevex.tunwalai.android.activity.event

import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer_challenge.EventDetailPageModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConditionAndInformationCampaignBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.mission.MissionItemDisplayedBottomSheet
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.EventDetailAdapter
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.MissionRewardAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.utils.SimpleGridSpacingItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads and writes the activity's binding, adapters, dialogs and fields directly, so collecting
 * this is tied to that one activity instance and its inflated binding.
 */
class EventDetailStateCollector(
    private val eventDetailActivity: EventDetailActivity
) : FlowCollector<UIState<EventDetailPageModel>> {
    /**
     * Called once for each emitted state. Idle changes nothing, Loading and Error only toggle
     * visibility, and Data rebuilds the page.
     */
    override suspend fun emit(value: UIState<EventDetailPageModel>) {
        when (value) {
            is UIState.Data -> {
                // Update UI with the data
                eventDetailActivity.loadingDialog.dismiss()
                // Everything below runs with the activity as receiver, so binding, intent,
                // supportFragmentManager and the adapters are the activity's own members, and this
                // is the activity used as a Context.
                with(eventDetailActivity) {
                    binding.content.visible()
                    binding.progressLoading.gone()
                    val data = value.data
                    // Both deadlines are stored on the activity because the countdown setup at the
                    // end of this branch reads them back.
                    endAt = data.eventResponseModel.endedAt
                    redemptionEndAt = data.eventResponseModel.redemptionEndedAt
                    // Glide is bound to the activity, so the request follows its lifecycle. The
                    // placeholder shows until the image arrives, and FitCenter then CenterCrop are
                    // applied in that order, so the final crop fills imageViewEvent.
                    Glide.with(this)
                        .load(data.eventResponseModel.imageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.placeholder_cover_selected_handcraft)
                            .transform(FitCenter(), CenterCrop()))
                        .into(binding.imageViewEvent)
                    binding.textViewTitle.text = data.eventResponseModel.title

                    // build a description string from the segments; the text view shows the synopsis
                    var description = ""
                    for (i in data.eventResponseModel.description) {
                        description += "$i"
                    }
                    binding.textViewDes.text = data.eventResponseModel.synopsis

                    // The listener captures this emission's data, so tapping opens the description
                    // segments from the latest Data state. A later emission installs a new
                    // listener in its place.
                    binding.layoutCondition.setOnClickListener {
                        val bottomSheet =
                            ConditionAndInformationCampaignBottomSheet.newInstance(
                                data.eventResponseModel.description
                            )
                        bottomSheet.show(
                            supportFragmentManager,
                            "ConditionAndInformationCampaignBottomSheet"
                        )
                    }

                    // The formatted updatedAt is prefixed with a fixed Thai label before it is
                    // shown in textViewTime.
                    val updateDate = DateTimeUtils.getDisplayedDateTime(data.eventResponseModel.updatedAt)
                    val updateDateText = "อัปเดตเมื่อ $updateDate"
                    binding.textViewTime.text = updateDateText

                    //initialize the adapter
                    eventDetailAdapter = EventDetailAdapter(
                        data.eventItemsResponseModel.userInventoryFragmentItems,
                        { itemId ->
                            val bottomSheet =
                                ClaimFragmentRedemptionBottomSheet.newInstance(
                                    data.eventItemsResponseModel,
                                    itemId,
                                    EventDetailRedemptionListener(this)
                                )
                            // The first callback gets a fragment item id and opens the claim sheet
                            // with the whole items model, that id and a listener wrapping the
                            // activity, so redemption results are reported through
                            // EventDetailRedemptionListener.
                            bottomSheet.show(
                                supportFragmentManager,
                                "ClaimFragment"
                            )

                        },
                        { title, imageUrl ->
                            val dialog = MissionItemDisplayedBottomSheet.newInstance(
                                title,
                                imageUrl
                            )
                            // The second callback previews one item by title and image URL. The
                            // mission adapter below reuses the same sheet and tag for reward
                            // items.
                            dialog.show(
                                supportFragmentManager,
                                "MissionItemDisplayedBottomSheet"
                            )
                        })
                    // A new MissionRewardAdapter replaces the activity's previous one on every
                    // Data emission, so its callbacks always close over the latest data.
                    missionRewardAdapter = MissionRewardAdapter(
                        onInfoClicked = { icon, noted ->
                            val binder = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
                            val currentPopUp = PopupWindow(this)
                            currentPopUp.let {
                                // A fresh popup is created on every info tap and not kept. Making
                                // it focusable and outside-touchable lets a tap outside it close
                                // it.
                                it.contentView = binder.root
                                it.isOutsideTouchable = true
                                it.isClippingEnabled = true
                                it.isFocusable = true
                                it.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.popupstyle))
                                binder.textView.text = noted

                                // Measure the view before showing the PopupWindow
                                binder.root.measure(
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )

                                // The content was measured with UNSPECIFIED specs, so its natural
                                // size for the given note text becomes the popup's width and
                                // height. Without that measure pass, both measured values would
                                // still be zero.
                                it.width = binder.root.measuredWidth
                                it.height = binder.root.measuredHeight
                                // The popup is anchored under the info icon with no horizontal
                                // shift, pushed down by 8 after conversion with toPx.
                                it.showAsDropDown(icon,0, 8.toPx())
                            }

                        },
                        onEventClicked = { mission ->
                            val missionId = mission.taskId
                            val rewardItems = mission.rewardItems
                            val eventId = intent.getLongExtra("event_id", -1)
                            loadingDialog.show()
                            viewModel.claimMission(
                                missionId, rewardItems
                            ) {
                                // Runs when claimMission reports back. It closes the loading
                                // dialog shown before the call, sets the dialog title, copies the
                                // first reward's title, image and amount into the activity's
                                // dialog state, and sets showDialog last.
                                loadingDialog.dismiss()
                                claimDialogTitle = "ภารกิจสำเร็จ"
                                mission.rewardItems.first().let {
                                    dialogTitle.value = it.title
                                    dialogImageUrl.value = it.imageUrl
                                    dialogAmount.value = it.amountDisplay
                                    showDialog.value = true
                                }
                                // The event is then reloaded using the stored id, or an empty
                                // string when none is stored, and the event_id extra read at tap
                                // time, which is -1 when the intent lacks it. The reload's own
                                // callback does nothing.
                                viewModel.updateEventDetailEvent(UserStorage.getMelnevexId() ?: "", eventId) {  }
                            }

                        },
                        onRewardItemClicked = { title, imageUrl ->
                            val dialog = MissionItemDisplayedBottomSheet.newInstance(
                                title,
                                imageUrl
                            )
                            dialog.show(
                                supportFragmentManager,
                                "MissionItemDisplayedBottomSheet"
                            )
                        })
                    // The redemption list gets a vertical LinearLayoutManager and the adapter
                    // built above.
                    binding.recyclerViewFragmentRedemption.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.recyclerViewFragmentRedemption.adapter = eventDetailAdapter
                    listRewardItem = data.eventItemsResponseModel.rewardItems
                    // Every reward item is handed to `eventDetailAdapter` with `isEnable` set to
                    // true, whatever the response said.
                    listRewardItem = listRewardItem.map {
                        it.copy(
                            isEnable = true
                        )
                    }.toMutableList()
                    eventDetailAdapter?.submitList(listRewardItem)
                    binding.recyclerViewMission.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.recyclerViewMission.adapter = missionRewardAdapter
                    missionListItem = data.missionItemResponseModel
                    // Initialize the time counter variable
                    val currentTime = System.currentTimeMillis()
                    // The result is compared with System.currentTimeMillis, so getTime must give
                    // epoch milliseconds. For example, an end 90,000 ms after now leaves timeLeft
                    // at 90,000 and the missions enabled. An end at or before now gives 0 or less.
                    val timeLimit: Long = endAt.getTime()
                    val timeLeft: Long = timeLimit - currentTime

                    // disable the missions if the event has already ended when the page opens
                    if (timeLeft <= 0) {
                        // This first pass changes isEnable in place on the stored objects before
                        // the first submitList. A null list is skipped.
                        missionListItem?.forEach {
                            it.isEnable = false
                        }
                    }
                    missionRewardAdapter?.submitList(missionListItem)
                    val displayMetrics = resources.displayMetrics
                    // Pixels divided by density give dp, and dividing by 80 and truncating gives
                    // the column count. For example, 1080 px at density 2.75 is about 392.7 dp,
                    // which gives 4 columns.
                    val screenWidthInDp = displayMetrics.widthPixels / displayMetrics.density
                    val spanCount = (screenWidthInDp / 80).toInt()
                    binding.recyclerViewMyItems.layoutManager = GridLayoutManager(this, spanCount)
                    // Only inventory fragments with an amount above zero appear in the My Items
                    // grid. If none remain, the grid is empty.
                    myListRewardItem = data.eventItemsResponseModel.userInventoryFragmentItems.filter {
                        it.amount> 0
                    }
                    // The activity's eventRewardItemAdapter is reused across emissions, and only
                    // its items are replaced.
                    eventRewardItemAdapter.updateItem(myListRewardItem.toMutableList())
                    binding.recyclerViewMyItems.adapter = eventRewardItemAdapter
                    val horizontalSpacing = 10 // Set the desired horizontal spacing
                    // The decoration is added only when no SimpleGridSpacingItemDecoration is
                    // attached yet. Each Data emission reruns this block, and a second decoration
                    // would add its spacing again.
                    if ((0 until binding.recyclerViewMyItems.itemDecorationCount).none { binding.recyclerViewMyItems.getItemDecorationAt(it) is SimpleGridSpacingItemDecoration }) {
                    binding.recyclerViewMyItems.addItemDecoration(
                        SimpleGridSpacingItemDecoration(
                            this,
                            spacing = horizontalSpacing,
                        )
                    )
                    }
                    // The layout depends on two checks, and a null mission list counts as empty.
                    // Missions plus rewards show the tab layout. Only missions show the mission
                    // header and list. Only rewards show the redemption header and list. Neither
                    // hides every section and the footer.
                    if (missionListItem?.isNotEmpty() == true ||
                        data.eventItemsResponseModel.rewardItems.isNotEmpty()) {
                        if (missionListItem?.isNotEmpty() == true) {
                            if (data.eventItemsResponseModel.rewardItems.isEmpty()) {
                                binding.tabLayout.gone()
                                binding.tvHeaderFragmentMission.visible()
                                binding.tvHeaderFragmentRedemption.gone()
                                binding.recyclerViewFragmentRedemption.gone()
                                binding.recyclerViewMission.visible()
                                binding.footerLayout.visible()
                            } else {
                                // The redemption list starts hidden, so the mission list is what
                                // shows until `EventDetailTabListener` switches tabs.
                                binding.tabLayout.visible()
                                binding.recyclerViewFragmentRedemption.gone()
                                binding.recyclerViewMission.visible()
                                binding.footerLayout.visible()
                                // Listeners are cleared first so that repeated Data emissions do
                                // not stack several EventDetailTabListener instances on the same
                                // tab layout.
                                binding.tabLayout.clearOnTabSelectedListeners()
                                binding.tabLayout.addOnTabSelectedListener(EventDetailTabListener(this))
                            }

                        } else {
                            binding.tabLayout.gone()
                            binding.tvHeaderFragmentMission.gone()
                            binding.tvHeaderFragmentRedemption.visible()
                            binding.recyclerViewFragmentRedemption.visible()
                            binding.recyclerViewMission.gone()
                            binding.footerLayout.visible()
                        }
                    } else {
                        binding.tabLayout.gone()
                        binding.tvHeaderFragmentMission.gone()
                        binding.tvHeaderFragmentRedemption.gone()
                        binding.recyclerViewFragmentRedemption.gone()
                        binding.recyclerViewMission.gone()
                        binding.footerLayout.gone()
                    }
                    // Runs after the section layout is chosen, so an ended event swaps in copies
                    // of each mission with `isEnable = false`, resubmits them, and counts down to
                    // the redemption deadline instead of the event end.
                    if (timeLeft <= 0) {
                        missionListItem = missionListItem?.map {
                            it.copy(
                                isEnable = false
                            )
                        }?.toMutableList()
                        missionRewardAdapter?.submitList(missionListItem)
                        setUpRedemptionCountdown(redemptionEndAt ?: data.eventResponseModel.redemptionEndedAt)
                    } else {
                        // A running event passes both deadlines to setUpCountdown, while the ended
                        // case above passes only the redemption deadline.
                        setUpCountdown(endAt ?: data.eventResponseModel.endedAt, redemptionEndAt)
                    }
                }
            }
            is UIState.Error -> {
                // The previous content is shown again under the message. getHttpErrorMessage turns
                // the throwable into the text that is displayed.
                eventDetailActivity.loadingDialog.dismiss()
                with(eventDetailActivity) {
                    binding.content.visible()
                    binding.progressLoading.gone()
                    Util.showErrorMessage(value.throwable.getHttpErrorMessage())
                }
            }
            // Loading only swaps the content for the progress indicator and leaves loadingDialog
            // alone. Both the Data and Error branches hide progressLoading again.
            UIState.Loading -> {
                // Show loading UI
                with(eventDetailActivity) {
                    binding.progressLoading.visible()
                    binding.content.gone()
                }
            }
            // Idle leaves the screen exactly as it is.
            UIState.Idle -> {}
        }
    }
}
