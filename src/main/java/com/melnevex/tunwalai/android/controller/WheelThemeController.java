/*
 * Holds app-wide wheel theme state in one shared instance. init asks the API for the signed-in
 * user's theme on the io scheduler and handles the reply on the main scheduler. A filled result
 * with asset URLs has its assets downloaded into an adsWheel folder, and once the download manager
 * reports completion, isReady is set and the listener receives onReady. Other replies reach
 * onFailLoadWheme when a listener is set, and only an API error also sets isFail. reset clears the
 * stored result and all three flags.
 */
package com.melnevex.tunwalai.android.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AssetsUrlInfo;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.models.WheelThemeInfo;
import com.melnevex.shared.utils.DateUtils;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.manager.WheelDownloadResourceManager;
import com.melnevex.tunwalai.android.utils.AppConfig;

import java.time.OffsetDateTime;

import java.io.File;
import java.util.List;

public class WheelThemeController {

    public static WheelThemeController INSTANCE = new WheelThemeController();
    public OnReadyWheelTheme listener;
    public boolean isReady;
    public WheelThemeInfo data;
    public Context context;
    public boolean isRequested;
    public boolean isFail;

    public static WheelThemeController getInstance() {
        return INSTANCE;
    }

    public void reset() {
        this.data = null;
        this.isReady = false;
        this.isRequested = false;
        this.isFail = false;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isRequested() {
        return isRequested;
    }

    /**
     * Requires data to be set, because the expiry is read from it. The result is true only when
     * the current time is strictly after the parsed expiry.
     */
    public boolean isExpired(Context context) {
        OffsetDateTime expiredDate = DateUtils.INSTANCE.parseToDate(data.getExpiredDateTime());
        OffsetDateTime nowDate = OffsetDateTime.now();
        if(nowDate.isAfter(expiredDate)) {
            return true;
        } else {
            return false;
        }
    }

    public void init(Context appcontext, OnReadyWheelTheme listener) {
        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        // Without a signed-in user and an authorization model, it returns before storing the
        // listener or setting isRequested, so no callback arrives.
        if(userInfoModel == null || userInfoModel.getAuthorizeModel() == null){
            return;
        }
        this.listener = listener;
        this.context = appcontext;
        this.isRequested = true;
        UserAPI.INSTANCE.getApiService().inquiryWheelThemeList(userInfoModel.getAuthorizeModel().getMelnevexNumericId())
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<WheelThemeInfo>>() {
                    @Override
                    public void onComplete(@NonNull ApiResult<WheelThemeInfo> result) {
                        // data is assigned even when the result is not filled, so getLocalStorage
                        // can return an unfilled theme after a failure report.
                        data = result.getData();
                        if (result.getData() != null && result.getData().isFilled()) {
                            if (result.getData().getAssetsUrl() != null) {
                                download(data.getAssetsUrl());
                                return;
                            }
                        }
                        if (WheelThemeController.this.listener != null) {
                            WheelThemeController.this.listener.onFailLoadWheme();
                        }
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo errorInfo) {
                        isFail = true;
                        if (WheelThemeController.this.listener != null) {
                            WheelThemeController.this.listener.onFailLoadWheme();
                        }
                    }
                });
    }

    private void download(AssetsUrlInfo assetsUrl) {
        List<String> urlGroup = assetsUrl.getAllUr();
        // The folder lives under the app's private files directory and is created on first use.
        File file = new File(context.getFilesDir(), "adsWheel");
        if (!file.exists()) {
            file.mkdirs();
        }
        WheelDownloadResourceManager downloadHelper = new WheelDownloadResourceManager(data, urlGroup, file.getPath());
        downloadHelper.setListener(new WheelDownloadResourceManager.DownloadResouceListener() {
            @Override
            public void onComplete(WheelThemeInfo info) {
                // isReady is set only here, once the download manager reports completion.
                isReady = true;
                if (listener != null) {
                    listener.onReady(info);
                }
            }
        });

        downloadHelper.start();
    }

    public WheelThemeInfo getLocalStorage() {
        return data;
    }

    public interface OnReadyWheelTheme {
        void onReady(WheelThemeInfo storage);

        void onFailLoadWheme();
    }
}
