package com.melnevex.tunwalai.android.flow.ai_character_create

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

class AiCharacterCreateOrEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw edge-to-edge behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Only on first creation: after a configuration change the fragment manager restores the
        // existing fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            val characterId = intent.getStringExtra("extra_character_id")
            // A missing or blank id opens create mode; only a non-blank id opens edit mode.
            val isEdit = !characterId.isNullOrBlank()
            val fragment = AiCharacterCreateOrEditFragment.newInstance(isEdit, characterId)
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        /** Build the result intent carrying the given outcome and character id. */
        fun createResultIntent(
            outcome: String,
            characterId: String,
        ): Intent = Intent().apply {
            // These keys must match the ones read by the getters below.
            putExtra("result_key_outcome", outcome)
            putExtra("result_key_character_id", characterId)
        }

        /** Extract the outcome from a result intent, or null if not set. */
        fun getResultOutcome(intent: Intent?): String? =
            intent?.getStringExtra("result_key_outcome")

        /** Extract the characterId from a result intent, or null if not set. */
        fun getResultCharacterId(intent: Intent?): String? =
            intent?.getStringExtra("result_key_character_id")
    }
}
