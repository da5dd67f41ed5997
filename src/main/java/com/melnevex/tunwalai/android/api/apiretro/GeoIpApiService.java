package com.melnevex.tunwalai.android.api.apiretro;

import com.melnevex.tunwalai.android.api.data.GeoIpModel;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * Where the device is, by its IP address.
 */
public interface GeoIpApiService {

    @GET("json")
    Single<GeoIpModel> getGeoIp();
}
