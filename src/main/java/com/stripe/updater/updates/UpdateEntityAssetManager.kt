/*
 * Manages each stored update's files on disk. fetchAssets downloads the update's tar, unpacks it
 * and confirms that the expected APK now exists. deleteAssets removes one update's extracted
 * folder, and deleteAllAssets removes the whole updates folder. Every path comes from
 * UpdatesFilePathBuilder and is resolved under the app's files directory.
 */
package com.stripe.updater.updates

import android.content.Context
import com.stripe.core.dagger.Computation
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.IO
import com.stripe.updater.storage.UpdateEntity
import com.stripe.updater.storage.UpdateEntity.InstallEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * Downloads (on IO) and extracts (on Computation) the files of each update under the app's files
 * dir.
 */
class UpdateEntityAssetManager(
    @Computation private val computation: CoroutineDispatcher,
    @ForApplication private val context: Context,
    @IO private val io: CoroutineDispatcher,
    private val tarDownloader: TarDownloader,
    private val tarExtractor: TarExtractor,
    private val pathBuilder: UpdatesFilePathBuilder
) {

    /**
     * Leaves the entity's fileName in place; throws IOException if that fails.
     */
    @Throws(IOException::class)
    suspend fun fetchAssets(update: UpdateEntity) {
        when (update) {
            is InstallEntity -> {
                val tar = file(pathBuilder.tarPath(update.packageName))
                withContext(io) {
                    // The folder may not exist yet, and without it the download cannot open its
                    // output file.
                    tar.parentFile?.mkdirs()
                    tarDownloader.download(update.url, tar)
                }
                withContext(computation) {
                    tarExtractor.extract(tar, file(pathBuilder.extractDirectory(update.packageName)))
                    // The tar is removed only after extraction returns, so if extract throws, the
                    // tar stays on disk.
                    tar.delete()
                }
                // A tar that unpacks without the expected file is reported here as an IOException.
                if (!file(update.fileName).isFile) {
                    throw IOException("${update.packageName}: no ${update.fileName} in its tar")
                }
            }
        }
    }

    fun deleteAssets(update: UpdateEntity) {
        when (update) {
            is InstallEntity -> file(pathBuilder.extractDirectory(update.packageName)).deleteRecursively()
        }
    }

    fun deleteAllAssets() {
        file(pathBuilder.updatesDirectory()).deleteRecursively()
    }

    private fun file(path: String) = File(context.filesDir, path)
}
