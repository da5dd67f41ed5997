package standin.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The API stand-in answers a path from the JSON file named after it, and 404 where there is none. */
class ApiStandInServerTest {

    @Test
    fun answersEachPathFromItsJsonFileAnd404WithoutOne() {
        ApiStandInServer.start(ApiStandInServer.classpath(javaClass.classLoader!!, "api-stand-in"), 0).use { server ->
            val (status, body) = get(server.baseUrl() + "/api/house/feeds?ignored=1")
            assertEquals(200, status)
            assertTrue(body.contains("\"slug\": \"tunwalai\""))

            assertEquals(404, get(server.baseUrl() + "/api/no/such/path").first)
            assertEquals(
                listOf("GET /api/house/feeds -> 200", "GET /api/no/such/path -> 404"),
                server.requests(),
            )
        }
    }

    @Test
    fun pathsThatClimbOutOfTheFolderHaveNoFile() {
        assertEquals("api/house/feeds.json", ApiStandInServer.fileOf("/api/house/feeds/"))
        assertEquals("index.json", ApiStandInServer.fileOf("/"))
        assertNull(ApiStandInServer.fileOf("/api/../../secret"))
    }

    private fun get(url: String): Pair<Int, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            status to stream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
