/*
 * Opens a named file as a stream for install sessions to read.
 */
package com.stripe.updater.packages

import java.io.InputStream

interface FileLoader {
    fun open(filename: String): InputStream
}
