package com.melnevex.tunwalai.android.activity

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MemberApiServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<MemberApiService>(0),
    Function0<MemberApiService> {
    override fun invoke(): MemberApiService =
        callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
}
