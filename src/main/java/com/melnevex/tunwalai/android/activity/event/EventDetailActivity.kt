/*
 * Shows one event's detail page: the event is requested by the id passed in the intent, the view
 * model's flows and LiveData then fill the reward, mission and owned-item lists, and a composed
 * dialog host reads the Compose state fields below. Two countdowns run one after the other on a
 * main-looper handler, first to the event end and then to the redemption end. When the first
 * finishes, missions are disabled; when the second finishes, rewards are disabled too. The timers
 * are halted in onStop and rebuilt in onStart from endAt and redemptionEndAt against the current
 * time.
 */
package com.melnevex.tunwalai.android.activity.event

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.writer_challenge.FragmentItem
import com.melnevex.shared.models.writer_challenge.ItemsModel
import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ActivityEventDetailBinding
import com.melnevex.tunwalai.android.flow.mission.MissionItemDisplayedBottomSheet
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.EventDetailAdapter
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.EventRewardItemAdapter
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.ImageSize
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.MissionRewardAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.isPintoInstalled
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SimpleGridSpacingItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventDetailActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every view lookup
     * in this class has to run after that.
     */
    internal val binding by lazy { ActivityEventDetailBinding.inflate(layoutInflater) }
    internal val viewModel: EventDetailActivitiesViewModel by viewModel()
    /**
     * One adapter instance for the user's items; each updateEvent emission hands it a new list and
     * attaches it to the list view again.
     */
    internal val eventRewardItemAdapter by lazy {
        EventRewardItemAdapter(ImageSize.MEDIUM)
    }

    /**
     * Every use in this class goes through ?., so submitting while these are still null is
     * silently dropped.
     */
    internal var eventDetailAdapter: EventDetailAdapter? = null
    internal var missionRewardAdapter: MissionRewardAdapter? = null
    var isLayoutSpecialVisible = false

    /**
     * Last scroll offset seen by the scroll listener; the "up" button scrolls back to it after
     * re-expanding the items list.
     */
    private var lastScrollY = 0
    /**
     * Read only in onStart to decide which countdown to rebuild; while endAt is null, onStart
     * restarts nothing.
     */
    var endAt: OffsetDateTime? = null
    var redemptionEndAt: OffsetDateTime? = null
    /**
     * The first runnable counts down to the event end and the second to the redemption end; both
     * post through the same handler and both are stopped in onStop.
     */
    private val countdownRunnable by lazy { CountdownRunnable() }
    private val countdownRunnable2 by lazy { CountdownRunnable() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Nullable, so the ?.map in showEndedEventDateTime keeps a null list null instead of failing.
     */
    var missionListItem: List<MissionResponseModel>? = emptyList()
    /**
     * Holds only inventory items whose amount is above 0; zero-amount items are filtered out in
     * subscribeLivedata.
     */
    var myListRewardItem: List<FragmentItem> = emptyList()
    var listRewardItem: List<ItemsModel> = emptyList()

    // Compose
    val typeFactory = SegmentTypeAdapterFactory()
    var claimDialogTitle = ""
    /**
     * Compose state read by the dialog content set in initValue; assigning a value triggers
     * recomposition.
     */
    internal val showDialog = mutableStateOf(false)
    internal val dialogTitle = mutableStateOf("")
    internal val dialogImageUrl = mutableStateOf("")
    internal val dialogAmount = mutableStateOf("")
    /**
     * Tapping a special reward opens a bottom sheet built from that item's title and image URL,
     * added under a fixed tag.
     */
    internal val specialRewardItemAdapter = SpecialRewardItemAdapter(
        onRewardItemClicked = { title, imageUrl ->
            val bottomSheet = MissionItemDisplayedBottomSheet.newInstance(
                title, imageUrl
            )
            bottomSheet.show(supportFragmentManager, "MissionItemDisplayedBottomSheet")
        }
    )
    /**
     * Null means the special-reward success dialog is not shown.
     */
    internal val specialRewardSuccessDialog = mutableStateOf<SpecialMissionModel?>(null)

    companion object {
        const val EVENT_ID = "event_id"
    }

    internal val loadingDialog by lazy {
        CustomProgressDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun getScreenName(): String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.imageViewBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The scroll is posted so it runs after the newly visible list has been laid out;
        // scrolling at once would measure the old, shorter content and could be clamped short of
        // lastScrollY.
        binding.up.setOnClickListener {
            binding.recyclerViewMyItems.visible()
            binding.up.gone()
            binding.down.visible()
            binding.root.post {
                binding.nestedScrollView.scrollTo(
                    0,
                    lastScrollY
                ) // Scroll down to the last known position
            }
        }

        binding.down.setOnClickListener {
            binding.recyclerViewMyItems.gone()
            binding.up.visible()
            binding.down.gone()
        }

        // Pins the tab layout by pushing it down by however far the scroll has passed its top.
        // Example: tab top 400 and scrollY 550 give translationY 150, keeping it at the visible
        // top edge; scrolling back above 400 resets it to 0.
        binding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _, scrollY: Int, _, _ ->
            lastScrollY = scrollY // Update last known position when scrolling
            val scrollY = binding.nestedScrollView.scrollY
            val stickyPoint = binding.tabLayout.top

            if (scrollY >= stickyPoint) {
                // Stick the tab layout
                binding.tabLayout.translationY = (scrollY - stickyPoint).toFloat()
            } else {
                // Unstick the tab layout
                binding.tabLayout.translationY = 0f
            }
        }

        subscribeLivedata()
        binding.buttonClaimSpecialReward.setOnClickListener {
            viewModel.claimSpecialMission()
        }
        // Special reward items wrap into rows that are centered both horizontally and across each
        // row.
        binding.recyclerViewSpecialReward.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP).apply {
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER
            }
        binding.recyclerViewSpecialReward.adapter = specialRewardItemAdapter
    }

    private fun subscribeLivedata() {
        viewModel.updateEvent.observe(this) {
            // Every emission replaces all three lists. Rewards are forced enabled here, so a
            // disabling from an earlier finished redemption countdown is undone until that
            // countdown ends again.
            listRewardItem = it.eventItemsResponseModel.rewardItems.map { item ->
                item.copy(isEnable = true)
            }
            eventDetailAdapter?.submitList(listRewardItem)

            missionListItem = it.missionItemResponseModel
            missionRewardAdapter?.submitList(missionListItem)

            myListRewardItem = it.eventItemsResponseModel.userInventoryFragmentItems.filter { item -> item.amount > 0 }
            eventRewardItemAdapter.updateItem(myListRewardItem.toMutableList())
            binding.recyclerViewMyItems.adapter = eventRewardItemAdapter
            // The decoration is added only once; without this check each update would stack
            // another spacing decoration and widen the gaps.
            if (binding.recyclerViewMyItems.itemDecorationCount == 0) {
                binding.recyclerViewMyItems.addItemDecoration(SimpleGridSpacingItemDecoration(this, 10))
            }
        }

        // Claim special mission: loading, then the success dialog or an error sheet.
        lifecycleScope.launch {
            viewModel.claimSpecialMissionUIState.collect(SpecialRewardStateCollector(this@EventDetailActivity))
        }

        // The special mission of the event: its progress, rewards and claim button.
        lifecycleScope.launch {
            viewModel.specialMissionUIState.collect(SpecialRewardVisibilityCollector(this@EventDetailActivity))
        }
    }

    override fun initValue() {
        // If the layout has no such ComposeView, no dialog content is set and the Compose state
        // fields have no effect.
        binding.root.findViewById<ComposeView>(R.id.composeView)?.apply {
            setContent {
                MaterialTheme {
                    EventDetailDialogContent(this@EventDetailActivity)()
                }
            }
        }

        // A missing intent extra sends -1 as the event id, and a null stored id is sent as an
        // empty string.
        viewModel.getEventDetailEvent(
            isPintoInstalled = isPintoInstalled(),
            melnevexNumericId = UserStorage.getMelnevexId().orEmpty(),
            eventId = intent.getLongExtra(EVENT_ID, -1)
        )
        // Loading hides the content; data fills the page and starts the countdowns; an error
        // shows its message over the content.
        lifecycleScope.launch {
            viewModel.eventFlow.collect(EventDetailStateCollector(this@EventDetailActivity))
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun navigateToInbox() {
        startActivity(
            NotificationActivity.createIntent(
                context = this,
                TunwalaiNavigationView.SubTab(type = NotificationType.Item.type)
            )
        )
    }

    /**
     * If the event end has already passed, this goes straight to the redemption countdown (when
     * there is one) and returns without touching the mission list. Example: an end 90,000 ms away
     * first shows 00:01:30 and then updates on each tick.
     */
    internal fun setUpCountdown(endDateTime: OffsetDateTime, redemptionEndAt: OffsetDateTime?) {
        val millisUntilFinished = endDateTime.getTime() - System.currentTimeMillis()

        if (millisUntilFinished <= 0) {
            redemptionEndAt?.let {
                setUpRedemptionCountdown(it)
            }
            return
        }
        // Set initial countdown value
        setCountdownText(millisUntilFinished)

        countdownRunnable.millisUntilFinished = millisUntilFinished
        countdownRunnable.start(handler, object : CountdownRunnable.OnActionListener {
            override fun onTick(millis: Long) {
                // Update countdown text
                setCountdownText(millis)
            }

            // Stops this runner, hands over to the redemption countdown, then disables every
            // mission so they can no longer be acted on.
            override fun onFinish() {
                countdownRunnable.stop()
                redemptionEndAt?.let {
                    setUpRedemptionCountdown(it)
                }
                showEndedEventDateTime()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEndedEventDateTime() {
        // Each mission is copied with isEnable false and the new list is submitted, so the adapter
        // receives changed items rather than the same instances.
        missionListItem = missionListItem?.map { item -> item.copy(isEnable = false) }
        missionRewardAdapter?.submitList(missionListItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun setUpRedemptionCountdown(redemptionEndAt: OffsetDateTime) {
        val millisUntilFinished = redemptionEndAt.getTime() - System.currentTimeMillis()

        if (millisUntilFinished <= 0) {
            return
        }
        // Set initial countdown value
        setCountdownTextAfterEndedAt(millisUntilFinished)

        countdownRunnable2.millisUntilFinished = millisUntilFinished
        countdownRunnable2.start(handler, object : CountdownRunnable.OnActionListener {
            override fun onTick(millis: Long) {
                // Update countdown text
                setCountdownTextAfterEndedAt(millis)
            }

            // At the redemption end the badge shows the ended text, and both rewards and missions
            // are disabled.
            override fun onFinish() {
                countdownRunnable2.stop()
                showEndedRedemptionDateTime()
                showEndedEventDateTime()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEndedRedemptionDateTime() {
        binding.textViewCountdown.text = getString(R.string.ended)
        listRewardItem = listRewardItem.map { item -> item.copy(isEnable = false) }
        eventDetailAdapter?.submitList(listRewardItem)
    }

    private fun setCountdownText(millis: Long) {
        // Splits the remaining time into whole units. Example: 200,000,000 ms gives 2 days
        // (172,800,000), then 7 hours (25,200,000), 33 minutes (1,980,000) and 20 seconds.
        val duration = Duration.ofMillis(millis)
        val days = duration.toDays()
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val seconds = duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds

        val text = StringBuilder()
        // Three display styles: more than 9 days shows the alternate image, no badge background
        // and cherry text; 1 to 9 days and under a day both use the cherry badge with white text.
        // Each branch sets every view because a running countdown crosses these thresholds.
        if (days > 9) {
            binding.ivEvent.gone()
            binding.ivEvent2.visible()
            binding.view.gone()
            binding.layoutEventTv.background = null
            binding.textViewCountdown.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorCherry700
                )
            )

            text.append(getString(R.string.count_down_day_text, NumberUtils.getNumberFormat(days)))
        } else if (days > 0) {
            binding.ivEvent.visible()
            binding.ivEvent2.gone()
            binding.view.gone()
            binding.layoutEventTv.background = ContextCompat.getDrawable(this, R.drawable.bg_badge_cherry)
            binding.textViewCountdown.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )

            text.append(getString(R.string.count_down_day_text, NumberUtils.getNumberFormat(days)))
        } else {
            binding.ivEvent.visible()
            binding.ivEvent2.gone()
            binding.view.gone()
            binding.layoutEventTv.background = ContextCompat.getDrawable(this, R.drawable.bg_badge_cherry)
            binding.textViewCountdown.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )

            // Under one day only hours, minutes and seconds are shown, each padded to two digits,
            // so 3,661,000 ms reads 01:01:01.
            text.append(String.format("%02d:%02d:%02d", hours, minutes, seconds))
        }
        binding.textViewCountdown.text = getString(R.string.count_down_text, text)
    }

    /**
     * The redemption phase uses its own style: both event images hidden, the separate view shown,
     * and a cemented badge with white text.
     */
    private fun setCountdownTextAfterEndedAt(millis: Long) {
        binding.ivEvent.gone()
        binding.ivEvent2.gone()
        binding.view.visible()
        binding.layoutEventTv.background = ContextCompat.getDrawable(this, R.drawable.bg_badge_cemented)
        binding.textViewCountdown.setTextColor(
            ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite)
        )
        val duration = Duration.ofMillis(millis)
        val days = duration.toDays()
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val seconds = duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds

        val text = StringBuilder()
        // With at least one day left only the day count is shown, followed by a trailing space;
        // otherwise the clock format is used.
        if (days > 0) {
            text.append(getString(R.string.count_down_day_text, NumberUtils.getNumberFormat(days)))
            text.append(" ")
        } else text.append(String.format("%02d:%02d:%02d", hours, minutes, seconds))
        binding.textViewCountdown.text = getString(R.string.count_down_text_after_ended_at, text)
    }

    /**
     * Stopping both runners keeps ticks from posting to the views while the screen is not visible;
     * onStart rebuilds them from the stored dates.
     */
    override fun onStop() {
        countdownRunnable.stop()
        countdownRunnable2.stop()
        super.onStop()
    }

    /**
     * Recomputes the phase from the current time: once the event end has passed, only the
     * redemption countdown is rebuilt, and only when a redemption end is set.
     */
    override fun onStart() {
        super.onStart()
        endAt?.let {
            if (it.getTime() - System.currentTimeMillis() <= 0) {
                redemptionEndAt?.let { redemption ->
                    setUpRedemptionCountdown(redemption)
                }
            } else {
                setUpCountdown(it, redemptionEndAt = redemptionEndAt)
            }
        }
    }
}
