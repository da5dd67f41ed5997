/*
 * Builds the account menu screen: a profile header, wallet tiles, writer income, a time-limited
 * key-to-coin campaign banner and a list of entries leading to other screens, help pages and
 * sign-out. onCreate inflates the binding, then initView wires the click handlers and footer.
 * initValue asks the two view models for wallet, campaign and profile data, and observe binds
 * their LiveData and the VIP flow back into the views. The campaign banner is shown only while the
 * current time lies inside the campaign window, and a single CountDownTimer field drives its
 * countdown, replaced on each new campaign and cancelled in onDestroy. Returning from the profile
 * editor re-emits the member id to the profile view model.
 */
package com.melnevex.tunwalai.android.flow.menulist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.utils.DeviceUuidFactory
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.activity.ItemPurchasedDAActivity
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.databinding.ActivityMenuListBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.ConvertKeyToCoinActivity
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserActivity
import com.melnevex.tunwalai.android.flow.mainvideo.VideoFeedActivity
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import com.melnevex.tunwalai.android.flow.sign_up.ui.screen.SignUpRegulationActivity
import com.melnevex.tunwalai.android.flow.tip_of_me.TipOfMeActivity
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableEnd
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MenuListActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later binding
     * reference reuses the same instance.
     */
    private val binding: ActivityMenuListBinding by lazy {
        ActivityMenuListBinding.inflate(layoutInflater)
    }
    private val mViewModel: MenuListViewModel by viewModel()

    private val profileViewModel: ProfileViewModel by viewModel()

    /**
     * Its consent version is reset to zero when the user confirms sign-out.
     */
    private val pdpaRepository : PDPARepository by inject()

    /**
     * Holds the running campaign countdown so startCountdown can cancel the previous one and
     * onDestroy can stop it; null until a campaign banner has been set up.
     */
    private var countdownTimer: CountDownTimer? = null

    override fun getScreenName(): String {
        return "MenuListActivity"
    }

    /**
     * The order matters: views must be attached before initView wires them. Observers are attached
     * after initValue has started the requests, and LiveData still delivers its latest value to an
     * observer that registers late.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the views of a destroyed screen.
        countdownTimer?.cancel()
    }

    /**
     * Sets only listeners and static footer state; nothing here waits on data, which arrives later
     * through observe().
     */
    override fun initView() {
        //  <editor-fold desc="Header">
        binding.toolbar.setNavigationOnClickListener { finish() }
        //  </editor-fold>

        //  <editor-fold desc="Profile">
        binding.textViewEditMyProfile.setOnClickListener {
            navigateToEditMyProfile()
        }
        binding.layoutProfile.setOnClickListener {
            ActivityNavigate.getInstance().onOpenMyProfileActivity(this)
        }
        binding.textViewFollower.setOnClickListener {
            // Without a stored member id the tap is ignored; the same holds for the following
            // list.
            val memberId = UserStorage.getMemberIdOrNull()?: return@setOnClickListener
            ActivityNavigate.getInstance().onOpenFollowerActivity(this, memberId)
        }
        binding.textViewFollowing.setOnClickListener {
            val memberId = UserStorage.getMemberIdOrNull()?: return@setOnClickListener
            ActivityNavigate.getInstance().onOpenFollowingActivity(this, memberId)
        }
        //  </editor-fold>

        //  <editor-fold desc="Wallet">
        binding.walletCoin.setOnClickListener {
            // Each wallet tile opens the same top-up sheet, differing only in the argument passed
            // to newInstance.
            val bottomSheet = TopUpStoreBottomSheet.newInstance(0)
            bottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }
        binding.walletKey.setOnClickListener {
            val bottomSheet = TopUpStoreBottomSheet.newInstance(2)
            bottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }
        binding.walletVip.setOnClickListener {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            // Opens the sheet only when isSuperVip is exactly false; a null user info, a null VIP
            // model or a super VIP leaves the tap without effect.
            if (userInfoModel?.vipModel?.isSuperVip == false) {
                val bottomSheet = TopUpStoreBottomSheet.newInstance(3)
                bottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
            }
        }
        binding.walletVideoTicket.setOnClickListener {
            val bottomSheet = TopUpStoreBottomSheet.newInstance(1)
            bottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }

        binding.menuInventory.setOnClickListener {
            ActivityNavigate.getInstance().onOpenInventoryActivity(this)
        }

        // Hidden until the campaign observer confirms an active campaign.
        binding.bannerConvertKeyToCoin.visibility = View.GONE
        
        // Campaign Banner Click Logic
        val onCampaignClick = {
            startActivity(Intent(this, ConvertKeyToCoinActivity::class.java))
        }
        // The whole banner and its exchange button share one handler, so both open the same
        // conversion screen.
        binding.bannerConvertKeyToCoin.setOnClickListener { onCampaignClick() }
        binding.btnExchangeNow.setOnClickListener { onCampaignClick() }
        //  </editor-fold>

        //  <editor-fold desc="Menu">
        binding.menuShortVideo.setOnClickListener {
            startActivity(Intent(this, VideoFeedActivity::class.java))
        }
        binding.menuRegisterWriter.setOnClickListener {
            startActivity(Intent(this, RegisterSupportWriterActivity::class.java))
        }
        binding.menuReportStatistic.setOnClickListener {
            startActivity(Intent(this, WriterReportV2Activity::class.java))
        }
        binding.menuRevenueCalculation.setOnClickListener {
            CalculateRevenueSharingActivity.launch(this)
        }
        binding.menuSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.menuPurchaseHistory.setOnClickListener {
            startActivity(Intent(this, PurchaseHistoryActivity::class.java))
        }
        binding.menuPurchasedItem.setOnClickListener {
            startActivity(Intent(this, ItemPurchasedDAActivity::class.java))
        }
        binding.menuBlockedUser.setOnClickListener {
            startActivity(Intent(this, BlockUserActivity::class.java))
        }
        binding.menuInvite.setOnClickListener {
            ShareUtils.shareText(this, "https://www.storyhub.example/")
        }
        binding.menuTipMe.setOnClickListener {
            startActivity(TipOfMeActivity.createIntent(this))
        }
        binding.menuGiveRating.setOnClickListener {
            Util.openAppOnPlayStore(this)
        }
        binding.menuContactFacebook.setOnClickListener {
            try {
                // Tries the app deep link first; if starting it throws, for example because no
                // installed app handles the scheme, the web page is opened instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")))
            } catch (e: Exception) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/webstoryhub/"))
                )
            }
        }
        binding.menuContactTwitter.setOnClickListener {
            //Twitter
            try {
                // Same fallback pattern as the Facebook entry: app scheme first, web page when
                // starting it throws.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=webstoryhub")
                    )
                )
            } catch (e: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/webstoryhub")
                    )
                )
            }
        }
        binding.menuContactEmail.setOnClickListener {
            // SENDTO with a bare mailto data limits matches to mail apps, and the resolveActivity
            // check means that when nothing resolves, the tap does nothing instead of throwing.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("storyhub@company.example"))
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
        binding.menuTermAndCondition.setOnClickListener {
            val title = getString(R.string.term_and_condition)
            // The three regulation entries differ only in the page key and title string passed to
            // SignUpRegulationActivity.
            startActivity(
                SignUpRegulationActivity.createIntent(
                    this,
                    "tun-terms-and-conditions",
                    title
                )
            )
        }
        binding.menuPrivacyPolicy.setOnClickListener {
            val title = getString(R.string.privacy_policy)
            startActivity(
                SignUpRegulationActivity.createIntent(
                    this,
                    "tun-privacy",
                    title
                )
            )
        }
        binding.menuWriterTermAndCondition.setOnClickListener {
            val title = getString(R.string.writer_terms_and_conditions)
            startActivity(
                SignUpRegulationActivity.createIntent(
                    this,
                    "tun-writer-terms-and-conditions",
                    title
                )
            )
        }
        binding.menuContentReportingAndModeration.setOnClickListener {
            Util.openBrowser(
                this,
                getString(R.string.content_reporting_and_moderation_url)
            )
        }
        binding.menuContactUs.setOnClickListener {
            Util.openBrowser(
                this,
                getString(R.string.contact_us_application_url)
            )
        }
        binding.menuOpenSourceLicense.setOnClickListener {
            // The title is set on the licenses activity before it starts, so the opened screen
            // uses it.
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_license))
            startActivity(
                Intent(this, OssLicensesMenuActivity::class.java)
            )
        }
        binding.menuLogout.setOnClickListener {
            // The dialog is not cancelable, so back presses and outside taps do nothing and only
            // the two buttons close it.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.sign_out))
            builder.setMessage(getString(R.string.logout_confirmation))
                .setPositiveButton(com.tapjoy.sdk.R.string.ok) { _, _ ->
                    ProgressLoadingDialog.show(supportFragmentManager)
                    // The consent version is zeroed while the loading dialog is shown, before the
                    // sign-out coroutine starts. That coroutine runs in lifecycleScope, which is
                    // cancelled if the activity is destroyed.
                    pdpaRepository.currentConsentVersion = 0
                    lifecycleScope.launch {
                        SignOutManager.signOut(this@MenuListActivity)
                    }
                }
                .setNegativeButton(com.tapjoy.sdk.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
        //  </editor-fold>

        //  <editor-fold desc="Footer">
        setupVersion()
        setupButtonUUID()
        initCheckForUpdateButton()
        initSetCookieButton()
        //  </editor-fold>
    }

    private fun initCheckForUpdateButton() {
        binding.textViewCheckForUpdate.visibility = View.GONE
        binding.textViewCheckForUpdate.setOnClickListener {
        }
    }

    private fun initSetCookieButton() {
        // Both cookie buttons appear only in the DEVELOP environment; elsewhere they stay gone,
        // though their listeners are still set.
        val isDevelop = Environment.get() == Environment.DEVELOP
        binding.textViewSetCookieWebDev.visibility = if (isDevelop) View.VISIBLE else View.GONE
        binding.textViewSetCookieWebTest.visibility = if (isDevelop) View.VISIBLE else View.GONE
        binding.textViewSetCookieWebDev.setOnClickListener {
            launchChromeCustomTabs(this, "http://storyhub-web-dev.example/setdevelopmentcookie")
        }
        binding.textViewSetCookieWebTest.setOnClickListener {
            launchChromeCustomTabs(this, "http://storyhub-web-test.example/setdevelopmentcookie")
        }
    }

    /**
     * Starts the three loads whose results observe() renders; a missing member id falls back to an
     * empty string instead of skipping the profile request.
     */
    override fun initValue() {
        mViewModel.refreshWallet()
        mViewModel.fetchKeyCoinCampaign()
        
        profileViewModel.getInformation(UserStorage.getMemberIdOrNull() ?: "", true)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Any result, including a cancelled one, triggers the re-emit.
     */
    private val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            profileViewModel.emitMemberIdProfileParams(memberId = UserStorage.getMemberIdOrNull() ?: "")
        }

    private val translucentLoadingDialog by translucentLoadingDialog()

    private fun observe() {
        mViewModel.userBalanceInfo.observe(this){
            // The balance already carries formatted text, so the tiles show it unchanged.
            binding.walletCoin.value = it.coinFormatterAmountText
            binding.walletKey.value = it.keyFormatterAmountText
            binding.walletVideoTicket.value = it.videoTicketAmountText
        }
        // Collects the VIP status flow for as long as lifecycleScope lives. The top-up icon on the
        // VIP tile is hidden only for SUPER_VIP, matching the click guard on that tile.
        lifecycleScope.launchWhenCreated {
            VIPController.vipStatus.collect {
                binding.walletVip.value = it.getShortVipDescription()
                binding.walletVip.topUpIconVisible = (it.type != VIPType.SUPER_VIP)
            }
        }
        profileViewModel.isRegistered.observe(this) {
            // Registered writers no longer see the register entry.
            binding.menuRegisterWriter.visibility = if (it) View.GONE else View.VISIBLE
        }
        profileViewModel.profileIncomeResult.observe(this) {
            if (it != null) {
                // A result without income data is ignored, and the income layout keeps its
                // current visibility.
                val dataIncome = it.get() ?: return@observe
                // Grouping with up to two decimals and no trailing zeros: 1234567.891 becomes
                // 1,234,567.89 and 1000 becomes 1,000, each followed by a fixed currency suffix.
                val decimalFormat =
                    DecimalFormat("#,###,###,###.##")

                // The income layout is made visible here and nowhere in this file is it hidden
                // again.
                binding.layoutWriterIncome.visibility = View.VISIBLE
                binding.textViewMonthlyIncome.text = decimalFormat.format(dataIncome.monthlyIncome) + " บาท"
                binding.textViewNovelIncome.text = decimalFormat.format(dataIncome.novelIncome) + " บาท"
                binding.textViewEBookIncome.text = decimalFormat.format(dataIncome.ebookIncome) + " บาท"
               
                // This listener is replaced on each emission. Detail rows show only when both
                // containers are currently hidden; if either is visible, the tap hides both, so
                // the pair stays in step and the arrow flips with them.
                binding.textViewMonthlyIncome.setOnClickListener {
                    val isShowDetail =
                        binding.profileIncomeNovelContainer.isVisible.not() && binding.profileIncomeEBookContainer.isVisible.not()

                    binding.profileIncomeNovelContainer.isVisible = isShowDetail
                    binding.profileIncomeEBookContainer.isVisible = isShowDetail
                    binding.textViewMonthlyIncome.drawableEnd(if (isShowDetail) R.drawable.ic_arrow_up_orange else R.drawable.ic_arrow_down_orange)
                }
            }
        }
        mViewModel.keyCoinCampaignResult.observe(this) { campaign ->
            val now = Date()
            // The window is exclusive at both ends: the banner appears only when now is strictly
            // after startedAt and strictly before endedAt. A null campaign or any time outside the
            // window hides it, and once shown, only the countdown's onFinish hides it as time
            // passes.
            if (campaign != null && now.after(campaign.startedAt) && now.before(campaign.endedAt)) {
                setupCampaignBanner(campaign)
            } else {
                binding.bannerConvertKeyToCoin.visibility = View.GONE
            }
        }
        profileViewModel.profile.observe(this) {
            // A profile result without data is skipped.
            val data = it.get() ?: return@observe
            setupProfile(data)
        }
    }

    private fun setupProfile(profile: UserProfileModel) {
        // Fills the header from one profile result; follower and following counts go through
        // Util.getCoolFormat and are bolded ahead of their label.
        binding.profileView.setImageUrl(profile.imageUrl)
        binding.profileView.setFrameUrl(profile.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(profile.profileAssets?.profileBadgeUrl)
        binding.textViewDisplayName.text = profile.displayName
        binding.textViewFollower.text = buildSpannedString {
            bold { append(Util.getCoolFormat(profile.followingStat?.totalFollower)) }
            append(" ")
            append(getString(R.string.label_follower))
        }
        binding.textViewFollowing.text = buildSpannedString {
            bold {
                append(
                    Util.getCoolFormat(
                        profile.followingStat?.totalFollowingWriter
                    )
                )
            }
            append(" ")
            append(getString(R.string.label_following))
        }
    }

    private fun setupCampaignBanner(campaign: KeyCoinCampaignResponse) {
        // Visibility is set first, then image, title, subtitle and countdown are all redone, so a
        // repeated emission overwrites the previous campaign.
        binding.bannerConvertKeyToCoin.visibility = View.VISIBLE
        
        // Load logo
        Glide.with(this)
            .load(campaign.logoImageUrl)
            .into(binding.ivBannerIcon)
            
        // Set titles and dates
        binding.tvBannerTitle.text = campaign.title
        
        // End date is shown with the Buddhist-era year
        val endedCalendar = Calendar.getInstance().apply { time = campaign.endedAt }
        // Adds 543 to the Gregorian year of endedAt, giving the Buddhist-era year; the day and
        // month come separately from the Thai-locale formatter, so the subtitle reads day, short
        // Thai month, then that year.
        val yearBE = endedCalendar.get(Calendar.YEAR) + 543
        
        // Using Thai locale for month
        val dateFormat = SimpleDateFormat("d MMM", Locale("th", "TH"))
        // Calendar.getInstance and SimpleDateFormat both use the default time zone, so the year
        // and the day and month come from the same local view of endedAt.
        val dateStr = dateFormat.format(campaign.endedAt)
        
        binding.tvBannerSubtitle.text = "แลกได้ถึง : $dateStr $yearBE"
        
        // Handle Countdown
        startCountdown(campaign.endedAt)
    }

    private fun startCountdown(endTime: Date) {
        // Cancelling first keeps only one timer alive when the campaign LiveData emits again.
        countdownTimer?.cancel()
        
        val currentTime = System.currentTimeMillis()
        // diff is the remaining time in milliseconds, measured once when the timer is created; for
        // a campaign that already ended, diff is zero or less and the banner is hidden with no
        // timer.
        val diff = endTime.time - currentTime
        
        if (diff > 0) {
            // Ticks about once a second, counting down from diff.
            countdownTimer = object : CountDownTimer(diff, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // toDays truncates, so the countdown is hidden while seven or more whole days
                    // remain and shown from six days and twenty-three hours down.
                    val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                    
                    if (days > 6) {
                        binding.tvCountdown.visibility = View.GONE
                        return
                    }
                    
                    binding.tvCountdown.visibility = View.VISIBLE
                    
                    // Each unit is reduced to its remainder within the next larger unit. For
                    // 90,061,000 ms: days 1, hours 25 % 24 = 1, minutes 1,501 % 60 = 1, seconds
                    // 90,061 % 60 = 1, shown with the day count first and zero-padded two-digit
                    // hours, minutes and seconds. With zero days the day part is left out.
                    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    
                    val timeString = if (days > 0) {
                         String.format(Locale.getDefault(), "%d วัน %02d : %02d : %02d", days, hours, minutes, seconds)
                    } else {
                         String.format(Locale.getDefault(), "%02d : %02d : %02d", hours, minutes, seconds)
                    }
                    binding.tvCountdown.text = timeString
                }

                override fun onFinish() {
                    // The countdown text changes to fixed text, but the whole banner, that text
                    // included, is hidden right after.
                    binding.tvCountdown.text = "หมดเวลาแล้ว"
                    binding.bannerConvertKeyToCoin.visibility = View.GONE
                }
            }.start()
        } else {
            binding.bannerConvertKeyToCoin.visibility = View.GONE
        }

    }

    private fun setupVersion() {
        // Shows a fixed version string passed into the message_version format, not a value read at
        // runtime.
        binding.textViewVersion.text = getString(R.string.message_version, "6.000.07")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonUUID() {
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs. Each press shows the device UUID.
        binding.textViewUuid.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.textViewUuid.text =
                    getString(
                        R.string.my_uuid,
                        DeviceUuidFactory(this@MenuListActivity).deviceUuid
                    )

                // The preference is written on the first press only; from then on the check below
                // shows the UUID as soon as the screen opens.
                if (!SharePrefUtil.shouldShowUUID(this@MenuListActivity)) {
                    SharePrefUtil.setShowUUID(this@MenuListActivity, true)
                }

            }
            false
        }

        // Restores the UUID text on later visits once it has been revealed by a touch.
        if (SharePrefUtil.shouldShowUUID(this@MenuListActivity)) {
            binding.textViewUuid.text = getString(
                R.string.my_uuid,
                DeviceUuidFactory(this@MenuListActivity).deviceUuid
            )
        }
    }

    /**
     * Builds a Custom Tab tinted with the shared toolbar color, set both directly and as the
     * default color scheme. Any exception while building or launching falls back to
     * Util.openBrowser with the same URL.
     */
    private fun launchChromeCustomTabs(context: Context, url: String) {
        val uri = Uri.parse(url)
        try {
            val intentBuilder = CustomTabsIntent.Builder()
            intentBuilder.setToolbarColor(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorToolbar
                )
            )
            intentBuilder.setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            context,
                            com.melnevex.shared.models.R.color.colorToolbar
                        )
                    )
                    .build()
            )

            val customTabsIntent = intentBuilder.build()
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            // Fallback to open browser
            Util.openBrowser(context, uri.toString())
        }
    }

    private fun navigateToEditMyProfile() {
        // Goes through editProfileLauncher instead of startActivity so the profile view model gets
        // the member id again when the editor returns.
        editProfileLauncher.launch(EditMyProfileActivity.getIntent(this@MenuListActivity))
    }
}
