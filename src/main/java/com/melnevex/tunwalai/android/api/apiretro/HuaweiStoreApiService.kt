package com.melnevex.tunwalai.android.api.apiretro

/**
 * The recharge service of the Huawei AppGallery build. This build makes no request to it; the
 * client is kept so that ServicePrefUtil can re-initialise it with the others.
 */
interface HuaweiStoreApiService
