/*
 * Holds the user's VIP tier and expiry in a process-wide StateFlow that screens can observe. The
 * flow is seeded from AppConfig's user info on first use, replaced by setVIPModel and reset by
 * clear. Super VIP outranks VIP when both flags are set.
 */
package com.melnevex.tunwalai.android.controller.vip

import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object VIPController {
    private val _vipStatus = MutableStateFlow(getVIPStatus())
    val vipStatus: StateFlow<VIPStatus> = _vipStatus

    fun setVIPModel(vipModel: VIPModel) {
        // VIPStatus is a data class, so StateFlow skips an equal value and collectors see nothing
        // when tier and date are unchanged.
        _vipStatus.tryEmit(
            VIPStatus(
                type = when {
                    vipModel.isSuperVip -> VIPType.SUPER_VIP
                    vipModel.isVip -> VIPType.VIP
                    else -> VIPType.NONE
                },
                vipUntil = vipModel.vipUntil
            )
        )
    }

    fun clear() {
        _vipStatus.tryEmit(VIPStatus(type = VIPType.NONE, vipUntil = null))
    }

    fun getVIPStatus(): VIPStatus {
        val vipModel = AppConfig.getInstance().userInfoModel?.getVipModel()

        return VIPStatus(
            type = when {
                vipModel?.isSuperVip == true -> VIPType.SUPER_VIP
                vipModel?.isVip == true -> VIPType.VIP
                else -> VIPType.NONE
            },
            vipUntil = vipModel?.vipUntil
        )
    }
}
