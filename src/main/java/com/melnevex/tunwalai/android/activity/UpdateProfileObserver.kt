/*
 * Receives a profile update result, copies the returned profile into the shared user info and
 * saves it. It ties the subscription to the activity's disposables and reports failures as an
 * error message.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserMainProfileModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.disposables.Disposable

class UpdateProfileObserver(
private val userInfoModel: UserInfoModel,
private val activity:MainActivity) : TunwalaiSingleObserverExperiment<ApiResult<UserMainProfileModel>>() {
    /**
     * Fields change in place, so holders of this userInfoModel see them. Saving comes last so the
     * stored copy includes them.
     */
    override fun onComplete(result: ApiResult<UserMainProfileModel>) {
        userInfoModel.userProfileModel.id = result.data.id
        userInfoModel.userProfileModel.firstName = result.data.firstName
        userInfoModel.userProfileModel.lastName = result.data.lastName
        userInfoModel.userProfileModel.displayName = result.data.displayName
        userInfoModel.userProfileModel.email = result.data.email
        userInfoModel.userProfileModel.imageUrl = result.data.imageUrl
        userInfoModel.userProfileModel.melnevexNumericId = result.data.melnevexNumericId
        userInfoModel.userProfileModel.profileAssets = result.data.profileAssets
        Util.saveUserInfo(activity, userInfoModel)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Registering here lets the activity dispose the request together with its other
        // subscriptions.
        activity.compositeDisposable.add(d)
    }

    override fun onError(errorInfo: ErrorInfo) {
        // The cached profile stays unchanged on error.
        Util.showErrorMessage(errorInfo)
    }

}
