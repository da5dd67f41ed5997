package com.melnevex.tunwalai.android.api.engine

import android.content.Context
import com.melnevex.tunwalai.android.manager.Contextor
import java.net.URI

/**
 * The server environment the app talks to. Which one, and an optional base URL that replaces the
 * host of every service, come from a setting: a system property, else a value in the
 * [PREFERENCES_NAME] SharedPreferences. Without a setting the app uses PRODUCTION and the hosts
 * each API names.
 */
enum class Environment {
    DEVELOP,
    STAGING,
    PRODUCTION;

    companion object {
        /** System property / preference key naming the environment (DEVELOP, STAGING or PRODUCTION). */
        const val KEY_ENVIRONMENT = "tunwalai.environment"

        /** System property / preference key with a base URL (scheme, host, port) for every service. */
        const val KEY_API_BASE_URL = "tunwalai.api.baseUrl"

        const val PREFERENCES_NAME = "tunwalai_environment"

        private fun setting(key: String): String? {
            System.getProperty(key)?.takeIf { it.isNotBlank() }?.let { return it.trim() }
            val context = Contextor.getInstance().context ?: return null
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, null)
                ?.takeIf { it.isNotBlank() }
                ?.trim()
        }

        /**
         * The configured environment; PRODUCTION when none is set or the value names none.
         */
        @JvmStatic
        fun get(): Environment {
            val name = setting(KEY_ENVIRONMENT) ?: return PRODUCTION
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PRODUCTION
        }

        /**
         * The configured base URL, or null when the services keep their own hosts.
         */
        @JvmStatic
        fun apiBaseUrl(): String? = setting(KEY_API_BASE_URL)

        /**
         * [authority] with its scheme, host and port replaced by those of the configured base URL;
         * its path is kept. Unchanged when no base URL is set.
         */
        @JvmStatic
        fun resolveAuthority(authority: String): String {
            val base = apiBaseUrl() ?: return authority
            val baseUri = URI(base)
            val path = try {
                URI(authority).rawPath.orEmpty()
            } catch (e: Exception) {
                ""
            }
            val origin = buildString {
                append(baseUri.scheme ?: "http").append("://").append(baseUri.host)
                if (baseUri.port != -1) append(':').append(baseUri.port)
            }
            return origin + path.ifEmpty { "/" }
        }
    }
}
