// Stand-in for the Appodeal SDK's log-level enum (not served).
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none, verbose }
}
