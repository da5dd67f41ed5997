package com.melnevex.tunwalai.android.data.repository;

/**
 * Identity of this device for the services.
 */
public interface DeviceRepository {

    String getDeviceIdWithPrefixAndroid();
}
