/*
 * Fetches the logged-in user's balance from the server on the IO scheduler, then on the main
 * scheduler attaches it to the cached user info and saves that info. Nothing is requested when no
 * user info or authorization is cached.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.BalanceModel;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.api.UserAPI;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;

import io.reactivex.Single;

public class KeyUserInfos {

    private Context context;

    public KeyUserInfos(Context context) {
        this.context = context;
    }

    public void refreshKeyInfos() {
        // This same instance is captured by the observer below, then changed and saved when the
        // response arrives.
        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel != null && userInfoModel.getAuthorizeModel() != null) {
            final Single<ApiResult<BalanceModel>> inquiryUserBalance =
                    UserAPI.INSTANCE.getApiService().inquiryUserBalance(userInfoModel.getAuthorizeModel().getMelnevexNumericId());

            // The network call runs on the IO scheduler. The result is delivered on the main
            // scheduler, so the model update and the save both happen there.
            inquiryUserBalance.subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                    .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                    .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<BalanceModel>>() {

                        @Override
                        public void onComplete(@NonNull ApiResult<BalanceModel> t) {
                            // save user balance and key info
                            BalanceModel balanceModel = t.getData();
                            if (balanceModel.getKeyInfo() != null) {
                                // setupEndTime runs before the balance is attached, so the saved
                                // key info includes its effect.
                                balanceModel.getKeyInfo().setupEndTime();
                            }
                            userInfoModel.setBalanceModel(balanceModel);
                            // Saves the whole user info, new balance included, using the context
                            // passed to the constructor.
                            Util.saveUserInfo(context, userInfoModel);
                        }

                        // Errors are dropped, so the previously cached balance stays as it was.
                        @Override
                        public void onError(@NonNull ErrorInfo errorInfo) {

                        }
                    });
        }
    }

}
