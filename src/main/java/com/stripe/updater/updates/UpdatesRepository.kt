/*
 * Runs the update check on the injected IO dispatcher. WardenService's response goes through
 * CheckAppVersionResponseValidator, the resulting entities go to UpdateDao, and then each entity's
 * files go through UpdateEntityAssetManager. Each stage that can fail has its own Result.Error,
 * and toErrorCode turns that error into a short code. reset and markUpdateAsComplete use the same
 * DAO and asset manager, but they run on whatever thread calls them.
 */
package com.stripe.updater.updates

import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.core.dagger.IO
import com.stripe.proto.net.rpc.base.ApplicationErrorCode.ApplicationEC
import com.stripe.proto.net.rpc.base.Rpc.RpcEC
import com.stripe.updater.storage.UpdateDao
import com.stripe.updater.storage.UpdateEntity
import com.stripe.updater.storage.UpdateEntity.InstallEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class UpdatesRepository(
    private val validator: CheckAppVersionResponseValidator,
    private val updateDao: UpdateDao,
    private val assetManager: UpdateEntityAssetManager,
    private val wardenService: WardenService,
    @IO private val io: CoroutineDispatcher
) {

    /**
     * Blocking: forgets the stored updates and deletes their files.
     */
    fun reset() {
        updateDao.deleteAll()
        assetManager.deleteAllAssets()
    }

    /**
     * Asks Warden for the updates, stores them and fetches their files. Success holds the pending
     * updates, the self-update last.
     */
    suspend fun fetchPendingUpdates(): Result = withContext(io) {
        // An RPC or application error returns from withContext at once, before the validator runs
        // or anything is stored.
        val response = when (val crpcResponse = wardenService.checkAppVersion()) {
            is CrpcResponse.Success -> crpcResponse.response
            is CrpcResponse.RpcError -> return@withContext Result.Error.Rpc(crpcResponse.code)
            is CrpcResponse.ApplicationError ->
                return@withContext Result.Error.Application(crpcResponse.code)
        }
        val updates = validator.validate(response)
            ?: return@withContext Result.Error.InvalidResponse
        // Rows are inserted before any file is fetched, so an Assets error returns with the new
        // rows already in the DAO. On success the list comes back from getPendingUpdates, not from
        // the validated list.
        updateDao.insert(updates)
        for (update in updates) {
            try {
                assetManager.fetchAssets(update)
            } catch (e: IOException) {
                Timber.e(e, "Fetching ${update.packageName} failed")
                return@withContext Result.Error.Assets
            }
        }
        Result.Success(updateDao.getPendingUpdates())
    }

    /**
     * Blocking: the update is no longer pending and its files are deleted.
     */
    fun markUpdateAsComplete(update: InstallEntity) {
        updateDao.markComplete(update.id)
        assetManager.deleteAssets(update)
    }

    sealed class Result {
        data class Success(val updates: List<UpdateEntity>) : Result()

        /**
         * Every Error subclass is a branch of toErrorCode's when, so a new subclass needs a branch
         * there too. Rpc and Application prefix their proto enum's number: an RpcEC numbered 5
         * becomes R5.
         */
        sealed class Error : Result() {
            data class Rpc(val code: RpcEC) : Error()
            data class Application(val code: ApplicationEC) : Error()
            object InvalidResponse : Error()
            object Assets : Error()

            /**
             * The short code the setup screen shows.
             */
            fun toErrorCode(): String = when (this) {
                is Rpc -> "R${code.number}"
                is Application -> "A${code.number}"
                InvalidResponse -> "V"
                Assets -> "D"
            }
        }
    }
}
