package com.stripe.updater.updates

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class TarDownloader(private val httpClient: OkHttpClient) {

    /**
     * Blocking. Streams the body of a GET on url into destination; a non-2xx answer throws.
     */
    @Throws(IOException::class)
    fun download(url: String, destination: File) {
        val request = Request.Builder().url(url).build()
        // use closes the response and its body on every path, including both throws below.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Download of $url failed: HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Download of $url has no body")
            // destination is created or truncated. A failure midway leaves the bytes written so
            // far.
            destination.outputStream().use { body.byteStream().copyTo(it) }
        }
    }
}
