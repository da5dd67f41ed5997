/*
 * Runs a prize-wheel screen. It loads the user's wheel items and spin quota from the member API,
 * lets the user spin once the data is in, and sends the spin's transaction to the server while the
 * wheel animates. When the spin ends it shows a result dialog, and closing that dialog reloads the
 * wheel. An optional theme, either cached or requested through WheelThemeController, sets the
 * wheel look and the button and background images, and sponsor view and activity events are
 * reported for it. listWheelInfo is shared state: callDataPie writes it, and performSpinWheel, the
 * wheel listener and the submit callbacks read it. The spin button is enabled only after a
 * successful load with quota left.
 */
package com.melnevex.tunwalai.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AssetsUrlInfo;
import com.melnevex.shared.models.BooleanModel;
import com.melnevex.shared.models.CircleWheelInfo;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.ListCircleWheelInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.models.VIPModel;
import com.melnevex.shared.models.WheelThemeInfo;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService;
import com.melnevex.tunwalai.android.api.data.WheelCircleRequestBody;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.controller.WheelThemeController;
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel;
import com.melnevex.tunwalai.android.flow.wheel.WheelResultDialog;
import com.melnevex.tunwalai.android.flow.wheel.WheelWarningDialog;
import com.melnevex.tunwalai.android.tracking.EventTrackingController;
import com.melnevex.tunwalai.android.tracking.GATrackingController;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.KeyUIUpdater;
import com.melnevex.tunwalai.android.utils.Util;
import com.melnevex.tunwalai.android.utils.WheelDataUtil;
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper;
import com.melnevex.tunwalai.android.wheel.CheckWheelReward;
import com.melnevex.tunwalai.android.wheel.PieInfo;
import com.melnevex.tunwalai.android.wheel.WheelView_2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import utils.Utils;

public class WheelActivity extends BaseActivity {
    /**
     * Latest wheel response from callDataPie, replaced on every reload. It is null until the first
     * success, and the spin button stays disabled until then, which is what lets performSpinWheel
     * read it directly.
     */
    private ListCircleWheelInfo listWheelInfo;
    private View layoutPromoKey;
    private ImageView imageIconPromoKey;
    private TextView txtPromoKey;

    /**
     * Request code for MyCoinActivity, started from the VIP "get more" layout; onActivityResult
     * matches it to refresh VIP status.
     */
    private static final int REQ_FROM_WHEEL = 232;
    private ProgressBar mProgressBar;
    private ImageView mBtnSpin;
    private TextView textViewKeyBalance;
    /**
     * Items handed to the wheel, set only when the loaded quota is above zero.
     */
    private List<CircleWheelInfo> mList;
    private WheelView_2 mWheelView;
    private TextView mSpinDisplayCount;
    private View layoutVipGetMore;
    private ImageView imageBack;
    private ImageView rootView;
    /**
     * Theme last applied by initCustomTheme. While it is null, spins skip the sponsor activity
     * report.
     */
    private WheelThemeInfo themeInfo;
    /**
     * Non-cancelable dialog shown while a theme is requested. It is dismissed on ready, on
     * failure, or in onStop.
     */
    private ProgressDialog loadingTheme;
    /**
     * Resolved by Koin on the first getValue call, then reused.
     */
    private final Lazy<MemberApiService> memberApi = KoinJavaComponent.inject(MemberApiService.class);

    /**
     * Injected with the parameter false; observed in onCreate and refreshed after every successful
     * wheel load.
     */
    private final Lazy<BalanceViewModel> balanceViewModel = KoinJavaComponent.inject(BalanceViewModel.class, null, ()->ParametersHolderKt.parametersOf(false));
    private ConstraintLayout rootLayout;


    @Override
    public String getScreenName() {
        return GATrackingController.SCREEN_NAME.WHEEL_HUNZA.getScreenName();
    }

    /**
     * Order matters here: mWheelView must be bound before setButtonSpinPosition and initValue,
     * which both read it, and rootLayout must be bound before the constraint change. The spin
     * button starts disabled and dimmed until callDataPie succeeds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        rootLayout = findViewById(R.id.main_layout);
        EventTrackingController.Companion.trackOpenScreenToFirebase(this, "open_wheel");
        initView();
        mWheelView = findViewById(R.id.wheel);
        mWheelView.setListener(new WheelView_2.WheelListener() {
            @Override
            public void onStart() {
                layoutVipGetMore.setEnabled(false);
                mBtnSpin.setEnabled(false);
                mBtnSpin.setAlpha(0.35f);
            }

            @Override
            public void onFinish(PieInfo pieInfo) {
                // The animation can end after the activity has begun finishing; the guard keeps
                // the dialog off a dead window.
                if (!canShowWheelDialog()) return;
                WheelResultDialog dialog = new WheelResultDialog(WheelActivity.this);
                // With a null pieInfo the dialog is still shown, just without image, firework flag
                // or description.
                if (pieInfo!= null) {
                    dialog.setResultImageUrl(pieInfo.getCircleWheelInfo().getImageUrl());
                    dialog.setIsShowLottie(listWheelInfo.isFirework());
                    dialog.setDescription(pieInfo.getCircleWheelInfo().getDescription());
                }
                // On dismiss the reward is logged, the VIP layout is re-enabled and the data is
                // reloaded. The spin button is not re-enabled here; callDataPie enables it only if
                // quota remains.
                dialog.setOnDismissListener(dialogInterface -> {
                    if (!canShowWheelDialog()) return;
                    CheckWheelReward.Companion.logReward(WheelActivity.this, pieInfo);
                    layoutVipGetMore.setEnabled(true);
                    callDataPie();
                });
                dialog.show();
            }
        });

        mProgressBar = findViewById(com.facebook.R.id.progress_bar);
        mBtnSpin = findViewById(R.id.spin);
        // Needs mWheelView and rootLayout already assigned, since it reads the wheel's circle
        // bottom and edits the root constraints.
        setButtonSpinPosition();
        mBtnSpin.setOnClickListener(view -> performSpinWheel());

        // Dimmed to 0.35 alpha as the visual mark of the disabled state, matching every other
        // disable path.
        mBtnSpin.setEnabled(false);
        mBtnSpin.setAlpha(0.35f);

        layoutVipGetMore = findViewById(R.id.layout_vip_get_more);
        layoutVipGetMore.setOnClickListener(v -> {
            startActivityForResult(new Intent(WheelActivity.this, MyCoinActivity.class), REQ_FROM_WHEEL);
        });
        mSpinDisplayCount = findViewById(R.id.txt_number_spin_circle);
        imageBack = findViewById(R.id.iv_back);
        imageBack.setOnClickListener(view -> {
            // Leaving is blocked while the wheel spins, so the result dialog and submit callbacks
            // run on a live activity.
            if (mWheelView.isPlaying()) return;
            finish();
        });
        initValue();
        // Observed with this activity as lifecycle owner; the key count is shown with an "x "
        // prefix.
        balanceViewModel.getValue().getBalance().observe(this, balance -> {
            textViewKeyBalance.setText("x " + balance.getKeyAmountText());
        });
    }

    @Override
    public void onBackPressed() {
        if (mWheelView.isPlaying()) return;
        super.onBackPressed();
    }

    /**
     * Runs every time the screen returns to the foreground. It sets VIP layout visibility from the
     * current VIP mode and reloads the wheel. For the theme: a ready controller whose theme has
     * not expired reuses its cached copy; an expired one is reset and requested again; a
     * controller that is not ready is requested.
     */
    @Override
    public void onStart() {
        super.onStart();
        Glide.with(this).onStart();
        if (AppConfig.getInstance().getUserInfoModel().isVipMode()) {
            layoutVipGetMore.setVisibility(View.GONE);
        } else {
            layoutVipGetMore.setVisibility(View.VISIBLE);
        }

        callDataPie();

        if (WheelThemeController.getInstance().isReady()) {
            // Check if expired
            boolean isExpired = WheelThemeController.getInstance().isExpired(this);

            if (isExpired) {
                // Clear old data
                WheelThemeController.getInstance().reset();
                // Request new data
                requestTheme();
            } else {
                // Or set with current cached data.
                initCustomTheme(WheelThemeController.getInstance().getLocalStorage());
            }

        } else {
            requestTheme();
        }
    }

    /**
     * Decrements the local quota before submitting so the submit callbacks can detect the last
     * spin. For example, quota 1 becomes 0, and once the server accepts, the play time is saved
     * and the wheel-ready subject emits 0. The target slot comes from the server, and the wheel
     * rotates to it while the submission runs in parallel. The promotion flag picks the endpoint.
     */
    private void performSpinWheel() {
        listWheelInfo.setQuota(listWheelInfo.getQuota() - 1);

        int index = listWheelInfo.getTargetIndex();
        mWheelView.startRotate(index);
        if (listWheelInfo.isPromotion()) {
            submitItemByPromotion(listWheelInfo.getTransactionId() + "");
        } else {
            submitItem(listWheelInfo.getTransactionId() + "");
        }
    }

    /**
     * The isRequested guard stops repeated onStart calls from starting a second init and stacking
     * loading dialogs. The dialog is not cancelable, so it closes only through
     * dismissProgressLoadingTheme.
     */
    private void requestTheme() {
        if (!WheelThemeController.getInstance().isRequested()) {
            loadingTheme = ProgressDialog.show(this, "LoadTheme", "Loading please wait...", false, false);
            WheelThemeController.getInstance().init(this, new WheelThemeController.OnReadyWheelTheme() {

                @Override
                public void onReady(WheelThemeInfo themeInfo) {
                    dismissProgressLoadingTheme();
                    initCustomTheme(themeInfo);
                }

                @Override
                public void onFailLoadWheme() {
                    dismissProgressLoadingTheme();
                }
            });
        }
    }

    @Override
    public void onStop() {
        dismissProgressLoadingTheme();
        Glide.with(this).pauseRequestsRecursive();
        Glide.with(this).onStop();
        super.onStop();
    }

    private void dismissProgressLoadingTheme() {
        if (loadingTheme != null) {
            loadingTheme.dismiss();
        }
    }

    /**
     * Returns early when the activity is finishing or destroyed, because the theme callback can
     * arrive late. Only non-empty asset URLs replace the spin, back and background images; empty
     * ones leave the layout images as they are. The sponsor view is reported once per theme
     * object, and the flag is set before the call so a reapplied cached theme does not report
     * again.
     */
    private void initCustomTheme(WheelThemeInfo themeInfo) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.themeInfo = themeInfo;
        AssetsUrlInfo info = themeInfo.getAssetsUrl();
        mWheelView.setCustomTheme(themeInfo);
        if (!TextUtils.isEmpty(info.getEnableButton())) {
            Glide.with(this).load(info.getEnableButton()).apply(new RequestOptions().fitCenter()).into(mBtnSpin);
        }
        if (!TextUtils.isEmpty(info.getBackButton())) {
            Glide.with(this).load(info.getBackButton()).apply(new RequestOptions().fitCenter()).into(imageBack);
        }
        if (!TextUtils.isEmpty(info.getBackground())) {
            Glide.with(this).load(info.getBackground()).apply(new RequestOptions().centerCrop()).into(rootView);
        }

        if (!themeInfo.isSubbmitiew()) {
            themeInfo.setSubbmitiew(true);
            submitThemeView(themeInfo.getAdCampaingId() + "");
        }
    }

    /**
     * Fire-and-forget report whose result and error are ignored. It is skipped when there is no
     * user or authorization, and its subscription is added to compositeDisposable.
     */
    public void submitThemeView(String adCompaingId) {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        UserAPI.INSTANCE.getApiService()
                .submitSponsorView(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), adCompaingId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<BooleanModel> apiResult) {

                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {

                    }
                });
    }

    /**
     * Same pattern as submitThemeView but on the activity endpoint; it is called once per spin
     * while a theme is applied.
     */
    public void submitThemeActivity(String adCompaingId) {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        UserAPI.INSTANCE.getApiService()
                .submitSponsorActivity(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), adCompaingId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<BooleanModel> apiResult) {

                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {

                    }
                });
    }

    /**
     * Binds only the promo, background and key-balance views; the wheel, spin button and other
     * controls are bound in onCreate.
     */
    @Override
    public void initView() {
        layoutPromoKey = findViewById(R.id.layout_promo_key);
        imageIconPromoKey = findViewById(R.id.image_icon_promo_key);
        txtPromoKey = findViewById(R.id.txt_promo_key);
        rootView = findViewById(R.id.layout_wapper);
        textViewKeyBalance = findViewById(R.id.textview_user_info_key);

    }

    @Override
    public void initValue() {
        // On screens with density below 2 the wheel header is shown. For example, density 1.5
        // shows it, while 2.0 or 3.0 does not.
        if (getResources().getDisplayMetrics().density < 2f) {
            mWheelView.setIsDisplayHeaderSpin(true);
        }
    }

    /**
     * Returns without changes when there is no authorization, so button state stays as it was.
     * Otherwise it disables spinning during the request and rebuilds wheel, button, promo banner
     * and warning from the response. It is called from onStart, after the result dialog closes,
     * and after a successful promo claim.
     */
    private void callDataPie() {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel.getAuthorizeModel() == null) {
            return;
        }
        String userId = userInfoModel.getAuthorizeModel().getMelnevexNumericId();
        mProgressBar.setVisibility(View.VISIBLE);
        mBtnSpin.setEnabled(false);
        mBtnSpin.setAlpha(0.35f);
        memberApi.getValue().getCircleItemList(userId)
                .map(ApiResult::getData)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new SingleObserver<ListCircleWheelInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull ListCircleWheelInfo wheelModel) {
                        // Balance is refreshed on every load, so keys used or earned show up in
                        // the header.
                        balanceViewModel.getValue().refreshBalance();
                        mProgressBar.setVisibility(View.GONE);
                        listWheelInfo = wheelModel;
                        WheelDataUtil.Companion.getInstance().setListWheelInfo(listWheelInfo);
                        // Quota above zero loads the items and enables the button; zero or less
                        // empties the wheel and shows "0".
                        if (listWheelInfo.getQuota() > 0) {
                            mSpinDisplayCount.setText(listWheelInfo.getQuota() + "");
                            mList = wheelModel.getItems();
                            mWheelView.setData(mList);
                            // The themed enable or disable image replaces the button image only
                            // when the theme controller is ready.
                            if (WheelThemeController.getInstance().isReady()) {
                                Glide.with(WheelActivity.this)
                                        .load(WheelThemeController.getInstance().getLocalStorage().getAssetsUrl().getEnableButton())
                                        .apply(new RequestOptions().fitCenter())
                                        .into(mBtnSpin);
                            }
                            mBtnSpin.setEnabled(true);
                            mBtnSpin.setAlpha(1f);

                        } else {
                            List<CircleWheelInfo> listEmpty = new ArrayList<>();
                            mWheelView.setData(listEmpty);
                            mSpinDisplayCount.setText("0");
                            if (WheelThemeController.getInstance().isReady()) {
                                Glide.with(WheelActivity.this)
                                        .load(WheelThemeController.getInstance().getLocalStorage().getAssetsUrl().getDisableButton())
                                        .apply(new RequestOptions().fitCenter())
                                        .into(mBtnSpin);
                            }
                            mBtnSpin.setEnabled(false);
                            mBtnSpin.setAlpha(0.35f);
                        }


                        // A promotion in the response shows the banner; without one the banner is
                        // made invisible but still takes its space.
                        if (wheelModel.getPromotion() != null) {
                            layoutPromoKey.setVisibility(View.VISIBLE);
                            Glide.with(WheelActivity.this)
                                    .load(wheelModel.getPromotion().getAppIconUrl())
                                    .into(imageIconPromoKey);
                            txtPromoKey.setText(wheelModel.getPromotion().getPromotionDesc());
                            layoutPromoKey.setOnClickListener(view -> {
                                // An installed promo app is claimed only when the server sets
                                // promotionAppInstall; installed without that flag, a tap does
                                // nothing. A missing app opens the store through the market
                                // scheme, and if no activity handles that, the web store URL is
                                // opened instead.
                                if (Util.isPackageInstalled(WheelActivity.this, wheelModel.getPromotion().getAppId())) {
                                    if (wheelModel.isPromotionAppInstall()) {
                                        callSubmitAppInstallPromo(wheelModel.getPromotion().getAppId());
                                    }
                                } else {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + wheelModel.getPromotion().getAppId())));
                                    } catch (android.content.ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + wheelModel.getPromotion().getAppId())));
                                    }
                                }
                            });
                        } else {
                            layoutPromoKey.setVisibility(View.INVISIBLE);
                        }
                        // Checked after each successful load, so a warning appears again on every
                        // reload while the server keeps sending it.
                        informWarningMessageIfExists();
                    }

                    // On failure the button stays disabled, and the user must return to the screen
                    // or otherwise trigger a reload to retry.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        showErrorMessage(ErrorInfoMapper.INSTANCE.map(e));
                        mBtnSpin.setEnabled(false);
                        mBtnSpin.setAlpha(0.35f);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * The dialog appears only for a non-null message.
     */
    private void informWarningMessageIfExists() {
        String message = listWheelInfo.getWarningMessage();
        if (message != null) {
            new WheelWarningDialog.Builder(this).message(message).show();
        }
    }

    /**
     * Shows a blocking dialog while the claim is sent. On success the banner is hidden and the
     * wheel reloaded to pick up the new quota; a refusal shows the server's user message, and a
     * transport error shows "Submit fail".
     */
    private void callSubmitAppInstallPromo(String appId) {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        ProgressDialog loading = ProgressDialog.show(WheelActivity.this, "Checking", "Please wait...", false);
        memberApi.getValue().submitWheelCirclePromotion(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), new WheelCircleRequestBody(appId, ""))
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<BooleanModel> apiResult) {
                        loading.dismiss();
                        if (apiResult.getData().isSuccess()) {
                            layoutPromoKey.setVisibility(View.INVISIBLE);
                            callDataPie();
                        } else {
                            Toast.makeText(WheelActivity.this, apiResult.getData().getUserMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {
                        loading.dismiss();
                        Toast.makeText(WheelActivity.this, "Submit fail", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The theme activity report is sent before and independently of the spin submission. The quota
     * check in the callback reads the value already decremented by performSpinWheel.
     */
    private void submitItem(String transactionId) {
        if (themeInfo != null) {
            submitThemeActivity(themeInfo.getAdCampaingId() + "");
        }

        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        memberApi.getValue()
                .submitCircleItem(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), transactionId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<BooleanModel> apiResult) {
                        if (listWheelInfo.getQuota() <= 0) {
                            // Only after the last spin: the current time is stored under
                            // "last_time_play_wheel" and 0 is emitted on the wheel-ready subject.
                            Util.saveSharedPreferences(getApplicationContext(), System.currentTimeMillis(), "last_time_play_wheel");
                            WheelDataUtil.Companion.getInstance().isWheelReady().onNext(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {
                        showErrorMessage(error);
                    }
                });
    }

    /**
     * Same flow as submitItem but sent to the promotion endpoint, chosen when the loaded wheel is
     * a promotion.
     */
    private void submitItemByPromotion(String transactionId) {
        if (themeInfo != null) {
            submitThemeActivity(themeInfo.getAdCampaingId() + "");
        }
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        memberApi.getValue()
                .submitCircleItemPromotion(userInfoModel.getAuthorizeModel().getMelnevexNumericId(), transactionId)
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<BooleanModel> apiResult) {
                        if (listWheelInfo.getQuota() <= 0) {
                            Util.saveSharedPreferences(getApplicationContext(), System.currentTimeMillis(), "last_time_play_wheel");
                            WheelDataUtil.Companion.getInstance().isWheelReady().onNext(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {
                        showErrorMessage(error);
                    }
                });
    }

    /**
     * Only REQ_FROM_WHEEL with RESULT_OK triggers a VIP refresh, and only for a user with
     * authorization.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_FROM_WHEEL) {
            UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
            if (userInfoModel == null) return;
            if (userInfoModel.getAuthorizeModel() == null) return;

            if (RESULT_OK == resultCode) {
                refreshVip();
            }
        }
    }

    /**
     * Stores the fetched VIPModel on the shared user model and sets the VIP layout with the same
     * rule as onStart, then asks KeyUIUpdater to update VIP status.
     */
    private void refreshVip() {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;
        if (userInfoModel.getAuthorizeModel() == null) return;
        memberApi.getValue().checkVIP(userInfoModel.getAuthorizeModel().getMelnevexNumericId())
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<VIPModel>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<VIPModel> apiResult) {
                        userInfoModel.setVIPModel(apiResult.getData());
                        if (userInfoModel.isVipMode()) {
                            layoutVipGetMore.setVisibility(View.GONE);
                        } else {
                            layoutVipGetMore.setVisibility(View.VISIBLE);
                        }
                        KeyUIUpdater.getINSTANCE().updateVipStatus();
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo error) {
                        showErrorMessage(error);
                    }
                });

    }

    private void showErrorMessage(ErrorInfo error) {
        Util.showErrorMessage(error);
    }

    /**
     * True only while the activity is neither finishing nor destroyed; both dialog paths use it
     * for late callbacks.
     */
    private boolean canShowWheelDialog() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * The wheel is destroyed before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mWheelView.destroy();
        super.onDestroy();
    }

    /**
     * The top margin is the wheel's circle bottom, rounded, plus dpToPx(64), rounded. For example,
     * a circle bottom of 812.4 and a dpToPx result of 192 give 812 + 192 = 1004. Cloning the
     * current constraints means only this one top margin changes when the set is applied back.
     */
    public void setButtonSpinPosition() {
        int marginSwiper = Math.round(mWheelView.getCircleBottom());
        int topMargin = marginSwiper + Math.round(Utils.dpToPx(64));
        View btnSpin = findViewById(2131364281);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.setMargin(btnSpin.getId() , ConstraintSet.TOP , topMargin);
        constraintSet.applyTo(rootLayout);
    }

}
