/*
 * Returns the Android-prefixed device id, read from the AppConfig singleton on every call.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.tunwalai.android.utils.AppConfig

class DeviceRepositoryImpl : DeviceRepository {
    override fun getDeviceIdWithPrefixAndroid(): String = AppConfig.getInstance().deviceIdWithPrefixAndroid
}
