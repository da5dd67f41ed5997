/*
 * Empty marker interface that lets different card models share one common type.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

interface HomeComposeWalletActionCardUiModel
