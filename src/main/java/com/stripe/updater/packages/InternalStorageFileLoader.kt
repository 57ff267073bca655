/*
 * Opens files by name from the app's private internal files directory. A missing file throws
 * FileNotFoundException at open time.
 */
package com.stripe.updater.packages

import android.content.Context
import com.stripe.core.dagger.ForApplication
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class InternalStorageFileLoader(@ForApplication private val context: Context) : FileLoader {

    override fun open(filename: String): InputStream {
        return FileInputStream(File(context.filesDir, filename))
    }
}
