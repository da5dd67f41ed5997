package utils

/**
 * Settings of the library modules that come from outside the code. The YouTube Data API key is
 * read from the "youtube.api.key" system property (empty when it is not set).
 */
object BaseConfig {
    @JvmField
    val HTTP_YOUTUBE_API_KEY: String = System.getProperty("youtube.api.key", "")
}
