/*
 * Runs a multi-step writer-registration screen whose steps are fragments in one container, sharing
 * a single draft `RegisterWriterModel` held by the activity. On start it fires three independent
 * API requests. It merges their results into the draft and publishes them through
 * `BehaviorSubject`s, so fragments added later still receive the latest values. The toolbar OK
 * item is shown only while the bank-book or information fragment is on top, and its click is
 * forwarded to whatever `okClickListener` a fragment has set. The draft is written as JSON to
 * private preferences when state is saved, read back on recreation, and cleared on a fresh start.
 */
package com.melnevex.tunwalai.android.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.gson.Gson
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.RegisterWriterModel
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityRegisterSupportWriterBinding
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterBookBankFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterFragment
import com.melnevex.tunwalai.android.fragment.RegisterSupportWriterInformationFragment
import com.melnevex.tunwalai.android.kotlin.commitAddSafely
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.subjects.BehaviorSubject

class RegisterSupportWriterActivity : BaseActivity() {
    /**
     * Only one listener is held, so the fragment that assigned `okClickListener` last receives
     * every OK click.
     */
    interface OnOkClickedListener {
        fun onOkClick()
    }

    companion object {
        /**
         * Preference key under which the draft model's JSON is kept between a save and the
         * following recreation.
         */
        private const val SUPPORT_WRITER_KEY = "supportWriterInfo"
    }

    // Number of finished loads; loadedSubject fires once both register data and detail are in
    private var mLoaded = 0
    /**
     * Null until `onCreateOptionsMenu` runs, so `checkShowButtonOk` calls made earlier (for
     * example from `initValue`) change nothing.
     */
    private var mMenu: Menu? = null
    private lateinit var binding: ActivityRegisterSupportWriterBinding
    var mStatusModel: SupportWriterStatusModel? = null
    var okClickListener: OnOkClickedListener? = null
    /**
     * Starts as an empty model so the detail merge fills every field; if the restore in `onCreate`
     * yields null, every `?.` access on it becomes a no-op.
     */
    var mRegisterWriterModel: RegisterWriterModel? = RegisterWriterModel()
    private var shouldAddFragment = true
    /**
     * Emits true once, after both the register-data and the writer-detail responses have
     * succeeded.
     */
    val loadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val statusSubject: BehaviorSubject<SupportWriterStatusModel> = BehaviorSubject.create()
    val bankSubject: BehaviorSubject<List<RegisterWriterModel.Bank>> = BehaviorSubject.create()
    private val sharePref: SharedPreferences by lazy {
        getSharedPreferences("SUPPORT_WRITER_INFO", MODE_PRIVATE)
    }
    val gson: Gson by lazy {
        Gson()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.REGISTER_SUPPORT_WRITER.screenName
    }

    /**
     * A non-null bundle means recreation: the fragment manager restores the fragments itself, so
     * adding is skipped and the draft is reloaded from preferences. The `run` block ends in an
     * assignment and so returns Unit, which means the elvis branch runs only when the bundle is
     * null.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterSupportWriterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        savedInstanceState?.run {
            shouldAddFragment = false
            mRegisterWriterModel = gson.fromJson(
                sharePref.getString(SUPPORT_WRITER_KEY, ""),
                RegisterWriterModel::class.java
            )
        } ?: run {
            // A fresh launch drops any draft left by an earlier session so it cannot leak into the
            // merge.
            sharePref.edit().remove(SUPPORT_WRITER_KEY).apply()
        }
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.ok_menu, menu)
        return true
    }

    /**
     * Re-evaluated each time the menu is prepared, so the OK item follows whichever fragment is
     * currently in the container.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        checkShowButtonOk()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * OK is forwarded to the listener and then still falls through to super, so the super call
     * decides the returned value for that item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.menu_ok -> {
                okClickListener?.onOkClick()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each registration step on the back stack is popped first; the activity closes only when no
     * steps remain.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The draft is serialised into preferences with `apply`, an asynchronous write, rather than
     * into the bundle; any exception from serialisation or writing is caught and ignored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putBoolean("shouldAddFragment", false)
            val json = gson.toJson(mRegisterWriterModel)
            sharePref.edit().putString(SUPPORT_WRITER_KEY, json).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * The three requests run concurrently and may finish in any order. The back-stack listener
     * keeps the OK item in step with every fragment change.
     */
    override fun initValue() {
        callServiceRegisterWriterData()
        callServiceRegisterWriterDetail()
        callServiceGetSupportWriterStatus()
        supportFragmentManager.addOnBackStackChangedListener {
            checkShowButtonOk()
        }
        checkShowButtonOk()
        // Guarded so a recreated activity does not add a second root fragment on top of the one
        // already restored.
        if (shouldAddFragment) {
            supportFragmentManager.commitAddSafely(
                binding.registerSupportWriterFragmentContainer,
                RegisterSupportWriterFragment.newInstance(),
                owner = "RegisterSupportWriterActivity#initView"
            )
            shouldAddFragment = false
        }
    }

    /**
     * Both checks look at the same container, so the OK item is visible exactly when the top
     * fragment is one of these two types.
     */
    private fun checkShowButtonOk() {
        val isInformation =
            supportFragmentManager.findFragmentById(R.id.register_support_writer_fragment_container) is RegisterSupportWriterBookBankFragment
                    || supportFragmentManager.findFragmentById(R.id.register_support_writer_fragment_container) is RegisterSupportWriterInformationFragment
        mMenu?.findItem(R.id.menu_ok)?.run {
            isVisible = isInformation
        }
    }

    private fun callServiceGetSupportWriterStatus() {
        // Without an id each service method returns before requesting, so `mLoaded` never reaches
        // 2 and `loadedSubject` never emits.
        val melnevexId = UserStorage.melnevexId ?: return
        UserAPI.apiService
            .inquiryWriterStatus(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver<ApiResult<SupportWriterStatusModel>> { result ->
                result.onSuccess { success ->
                    mStatusModel = success.data
                    // Only the success branch is handled here; on any other outcome
                    // `statusSubject` keeps its previous value, or none.
                    statusSubject.onNext(success.data)
                }
            })
    }

    /**
     * Only `bankNameLists` is taken from this response; the rest of the returned model is ignored.
     */
    private fun callServiceRegisterWriterData() {
        val melnevexId = UserStorage.melnevexId ?: return
        UserAPI.apiService
            .inquiryRegisterWriter(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver<ApiResult<RegisterWriterModel>> { result ->
                result.onSuccess { success ->
                    mRegisterWriterModel?.bankNameLists = success.data.bankNameLists
                    // Falls back to an empty list when the draft is null, so `bankSubject`
                    // subscribers always receive a list.
                    val bankLists = mRegisterWriterModel?.bankNameLists ?: ArrayList()
                    bankSubject.onNext(bankLists)
                    // This counter is shared with the detail call, and both increments run on the
                    // main scheduler. Whichever response arrives second takes it from 1 to 2 and
                    // triggers the emission; if either call does not succeed, the count stays
                    // below 2.
                    mLoaded++
                    if (mLoaded == 2) loadedSubject.onNext(true)
                }
            })
    }

    /**
     * Merges server values into the draft without overwriting anything the user already entered.
     * For example, a restored name "A" is kept, while a blank `tel` takes the server's `tel`.
     */
    private fun callServiceRegisterWriterDetail() {
        val melnevexId = UserStorage.melnevexId ?: return
        UserAPI.apiService
            .inquiryWriterDetail(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { d -> compositeDisposable.add(d) }
            .subscribe(ResultSingleObserver<ApiResult<RegisterWriterModel>> { result ->
                result.onSuccess { success ->
                    // Only fill in fields that are still empty locally
                    if (mRegisterWriterModel?.idCard.isNullOrEmpty())
                        mRegisterWriterModel?.idCard = success.data.idCard
                    if (mRegisterWriterModel?.idCardImage.isNullOrEmpty())
                        mRegisterWriterModel?.idCardImage = success.data.idCardImage
                    if (mRegisterWriterModel?.idCardImageUrl.isNullOrEmpty()) mRegisterWriterModel?.idCardImageUrl = success.data.idCardImageUrl
                    if (mRegisterWriterModel?.name.isNullOrEmpty())
                        mRegisterWriterModel?.name = success.data.name
                    if (mRegisterWriterModel?.tel.isNullOrEmpty())
                        mRegisterWriterModel?.tel = success.data.tel
                    if (mRegisterWriterModel?.address.isNullOrEmpty())
                        mRegisterWriterModel?.address = success.data.address
                    if (mRegisterWriterModel?.documentDelivery.isNullOrEmpty())
                        mRegisterWriterModel?.documentDelivery = success.data.documentDelivery
                    if (mRegisterWriterModel?.bookBankName.isNullOrEmpty())
                        mRegisterWriterModel?.bookBankName = success.data.bookBankName
                    if (mRegisterWriterModel?.bankName.isNullOrEmpty())
                        mRegisterWriterModel?.bankName = success.data.bankName
                    if (mRegisterWriterModel?.bankNumber.isNullOrEmpty())
                        mRegisterWriterModel?.bankNumber = success.data.bankNumber
                    if (mRegisterWriterModel?.bankBranch.isNullOrEmpty())
                        mRegisterWriterModel?.bankBranch = success.data.bankBranch
                    if (mRegisterWriterModel?.bankBranchCode.isNullOrEmpty()) mRegisterWriterModel?.bankBranchCode = success.data.bankBranchCode
                    if (mRegisterWriterModel?.bookBankImage.isNullOrEmpty())
                        mRegisterWriterModel?.bookBankImage = success.data.bookBankImage
                    if (mRegisterWriterModel?.bookBankImageUrl.isNullOrEmpty()) mRegisterWriterModel?.bookBankImageUrl = success.data.bookBankImageUrl
                    if (mRegisterWriterModel?.bankType.isNullOrEmpty())
                        mRegisterWriterModel?.bankType = success.data.bankType
                    // Numeric fields count zero as unset, the same way text fields count an empty
                    // string.
                    if (mRegisterWriterModel?.bankStatus.isNullOrZero())
                        mRegisterWriterModel?.bankStatus = success.data.bankStatus
                    // Boolean fields are replaced unless they are already true locally, so a local
                    // true is never downgraded by the server.
                    if (mRegisterWriterModel?.isExistBankAccount != true)
                        mRegisterWriterModel?.isExistBankAccount = success.data.isExistBankAccount
                    if (mRegisterWriterModel?.isAddress != true)
                        mRegisterWriterModel?.isAddress = success.data.isAddress
                    if (mRegisterWriterModel?.memberId.isNullOrZero())
                        mRegisterWriterModel?.memberId = success.data.memberId
                    if (mRegisterWriterModel?.message.isNullOrEmpty())
                        mRegisterWriterModel?.message = success.data.message
                    if (mRegisterWriterModel?.page.isNullOrZero())
                        mRegisterWriterModel?.page = success.data.page
                    if (mRegisterWriterModel?.keyword.isNullOrEmpty()) mRegisterWriterModel?.keyword = success.data.keyword
                    if (mRegisterWriterModel?.hasData != true)
                        mRegisterWriterModel?.hasData = success.data.hasData
                    if (mRegisterWriterModel?.postImageBookBank.isNullOrEmpty()) mRegisterWriterModel?.postImageBookBank = success.data.postImageBookBank
                    if (mRegisterWriterModel?.postImageIdCard.isNullOrEmpty()) mRegisterWriterModel?.postImageIdCard = success.data.postImageIdCard
                    // Counted only after the whole merge, so `loadedSubject` subscribers see the
                    // fully merged draft.
                    mLoaded++
                    if (mLoaded == 2) loadedSubject.onNext(true)
                }
            })
    }
}
