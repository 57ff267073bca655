/*
 * Unpacks a tar archive into a directory, reading entries one at a time and creating files and
 * folders beneath the directory's canonical path.
 */
package com.stripe.updater.updates

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import java.io.File
import java.io.IOException

class TarExtractor {

    /**
     * Writes the tar's entries into targetDir. An entry whose path leaves targetDir is refused
     * with an IOException.
     */
    @Throws(IOException::class)
    fun extract(tar: File, targetDir: File) {
        val root = targetDir.canonicalFile
        TarArchiveInputStream(tar.inputStream().buffered()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val file = File(root, entry.name).canonicalFile
                // The separator suffix keeps a sibling such as /data/app2 from passing as inside
                // /data/app. An entry that resolves to the root itself is allowed.
                if (file != root && !file.path.startsWith(root.path + File.separator)) {
                    throw IOException("Tar entry ${entry.name} leaves ${root.path}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
