/*
 * Gson-mapped agent profile with five private nullable fields and no getters. Only region,
 * mobileBrand and mobileNetwork have setters.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service.model

import com.google.gson.annotations.SerializedName

class AgentInfo {

    /**
     * No setter exists for gender or dateOfBirth, so they change only if Gson or other reflection
     * fills them.
     */
    @SerializedName("gender")
    private var gender: String? = null

    @SerializedName("dateOfBirth")
    private var dateOfBirth: String? = null

    @SerializedName("region")
    private var region: String? = null

    @SerializedName("mobileNetwork")
    private var mobileNetwork: String? = null

    @SerializedName("mobileBrand")
    private var mobileBrand: String? = null

    fun setRegion(region: String?) {
        this.region = region
    }

    fun setMobileBrand(mobileBrand: String?) {
        this.mobileBrand = mobileBrand
    }

    fun setMobileNetwork(mobileNetwork: String?) {
        this.mobileNetwork = mobileNetwork
    }
}
