/*
 * Builds a Compose screen from two required string extras, a regulation type and a screen title,
 * which Koin passes to the view model. The view model's UI state is collected in a lifecycle-aware
 * way and rendered with back and retry callbacks. The extras are read lazily, only when the view
 * model is first requested inside setContent. Callers should start the activity through
 * createIntent, since only it knows the private extra keys.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.flow.sign_up.presentation.viewmodel.SignUpRegulationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignUpRegulationActivity : BaseActivity() {

    override fun getScreenName(): String = "SignUpRegulationActivity"

    /**
     * Lazy so the intent is read only after the activity is attached; requireNotNull throws
     * IllegalStateException when the extra is absent.
     */
    val regulationType: String by lazy {
        requireNotNull(intent.getStringExtra(EXTRA_REGULATION_TYPE))
    }

    val screenTitle: String by lazy {
        requireNotNull(intent.getStringExtra(EXTRA_SCREEN_TITLE))
    }

    /**
     * Koin resolves parameters by position, so regulationType must stay first and screenTitle
     * second to match the view model's expectations.
     */
    val viewModel: SignUpRegulationViewModel by viewModel {
        parametersOf(regulationType, screenTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Remove navigation bar contrast enforcement on Android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        setContent {
            // Collection pauses below the STARTED lifecycle state; each new state triggers
            // recomposition.
            val state by viewModel.uiState.collectAsStateWithLifecycle()

            // Handle back press
            BackHandler { finish() }

            MaterialTheme {
                SignUpRegulationContent(
                    state = state,
                    onBack = { finish() },
                    onRetry = viewModel::retry
                )
            }
        }
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    companion object {
        private const val EXTRA_REGULATION_TYPE = "extra_regulation_type"
        private const val EXTRA_SCREEN_TITLE = "extra_screen_title"

        /**
         * Puts both extras that the lazy properties require, so an intent built here never trips
         * requireNotNull.
         */
        fun createIntent(
            context: Context,
            regulationType: String,
            screenTitle: String
        ): Intent = Intent(context, SignUpRegulationActivity::class.java).apply {
            putExtra(EXTRA_REGULATION_TYPE, regulationType)
            putExtra(EXTRA_SCREEN_TITLE, screenTitle)
        }
    }
}
