/*
 * Runs UpdatesRepository against a WardenStandIn that serves a temporary catalogue folder, with a
 * Room database from RoomModule and Robolectric's package manager. setUp starts the server and
 * opens the database, and tearDown stops and closes them. Each test stages installed packages with
 * install() and offered tars with offer(), then builds a repository through repository().
 * repository() wires connectivity, device info, the Warden CRPC client, InstallManager and the tar
 * download and extract chain by hand. A test can give repository() another base URL to point the
 * repository elsewhere.
 */
package com.stripe.updater.updates

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import com.stripe.core.bbpos.BBPOSPlatformDeviceInfo
import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.core.crpcclient.dagger.WardenModule
import com.stripe.core.device.ApiDeviceInfoProvider
import com.stripe.core.device.BuildWrapper
import com.stripe.core.device.DeviceInfoRepository
import com.stripe.proto.api.warden.WardenService.AppUpdatePb
import com.stripe.proto.api.warden.WardenService.CheckAppVersionResponse
import com.stripe.proto.model.common.CommonModel.VersionInfoPb
import com.stripe.stubs.warden.WardenStandIn
import com.stripe.updater.crpcclient.UpdaterCrpcRequestContextProvider
import com.stripe.updater.packages.InstallManager
import com.stripe.updater.packages.InternalStorageFileLoader
import com.stripe.updater.storage.ReaderUpdaterDatabase
import com.stripe.updater.storage.UpdateEntity.InstallEntity
import com.stripe.updater.storage.dagger.RoomModule
import com.stripe.updater.updates.UpdatesRepository.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UpdatesRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val paths = UpdatesFilePathBuilder()
    private lateinit var catalogue: File
    private lateinit var standIn: WardenStandIn
    private lateinit var db: ReaderUpdaterDatabase

    @Before
    fun setUp() {
        catalogue = folder.newFolder("catalogue")
        // start() returns the server, whose url is the default base for repository().
        standIn = WardenStandIn(catalogue).start()
        db = RoomModule().provideRoomDatabase(context)
    }

    @After
    fun tearDown() {
        standIn.stop()
        db.close()
    }

    @Test
    fun fetchesAndExtractsTheUpdatesTheDeviceNeeds() = runBlocking {
        // READER is offered above its installed version, OTHER at the same version, and the
        // updater's own package above its installed version. Only READER and the updater should
        // come back, and only the updater should be a self-update.
        for ((app, installed, offered) in listOf(
            Triple(READER, "1", "2"), Triple(OTHER, "1", "1"), Triple(UPDATER_PACKAGE_NAME, "1", "2")
        )) {
            install(app, installed)
            offer(app, offered, "$app.apk" to "apk $app $offered")
        }

        // The cast throws ClassCastException on an error result. Only install entries are kept for
        // the checks.
        val updates = (repository().fetchPendingUpdates() as Result.Success).updates
            .filterIsInstance<InstallEntity>()

        assertEquals(
            listOf(READER to false, UPDATER_PACKAGE_NAME to true),
            updates.map { it.packageName to it.isSelfUpdate }
        )
        // The extracted APK keeps the text of its tar entry, here "apk com.stripe.reader 2".
        assertEquals("apk $READER 2", File(context.filesDir, updates[0].fileName).readText())
    }

    @Test
    fun aTarEntryLeavingItsFolderIsRefused() = runBlocking {
        // The only entry's name climbs two folders above where it would be extracted.
        offer(READER, "2", "../../evil.apk" to "evil")

        assertEquals(Result.Error.Assets, repository().fetchPendingUpdates())
        // Extraction is refused, and nothing was written at the escaped path.
        assertFalse(File(context.filesDir, "evil.apk").exists())
    }

    @Test
    fun aServerThatIsDownIsAnError() = runBlocking {
        // Port 0 binds a free port, and use closes the socket at once, so nothing listens on that
        // port when the repository connects.
        val port = ServerSocket(0).use { it.localPort }

        val error = repository("http://127.0.0.1:$port").fetchPendingUpdates() as Result.Error

        // A connection failure shows up as error code R1.
        assertEquals("R1", error.toErrorCode())
    }

    @Test
    fun aDownloadAnswered404IsAnError() {
        assertThrows(IOException::class.java) {
            // No tar was offered in this test, so the catalogue has none at this path and download
            // throws IOException.
            TarDownloader(OkHttpClient()).download("${standIn.url}/tars/$READER/2.tar", folder.newFile())
        }
    }

    @Test
    fun anUpdateWithoutADownloadUrlIsAnError() {
        // The update carries only a package name and no download URL.
        val response = CheckAppVersionResponse.newBuilder()
            .addUpdates(AppUpdatePb.newBuilder().setPackageName(READER))
            .build()

        // One such update makes validate return null for the whole response.
        assertNull(CheckAppVersionResponseValidator(paths).validate(response))
    }

    @Test
    fun markUpdateAsCompleteAndResetGoThroughRoom() = runBlocking(Dispatchers.IO) {
        val repository = repository()
        val dao = db.updateDao()
        // Two rows, each pointing at its paths.apkPath location. Only READER's APK file is created
        // below.
        dao.insert(listOf(READER, OTHER).map { InstallEntity(it, paths.apkPath(it), false, "u") })
        val apk = File(context.filesDir, paths.apkPath(READER))
        apk.parentFile!!.mkdirs()
        apk.writeText("apk")

        // Marking READER complete removes its row and deletes its APK file, and reset then clears
        // the remaining row.
        repository.markUpdateAsComplete(dao.getPendingUpdates().first { it.packageName == READER })
        assertEquals(listOf(OTHER), dao.getPendingUpdates().map { it.packageName })
        assertFalse(apk.exists())

        repository.reset()
        assertTrue(dao.getPendingUpdates().isEmpty())
    }

    private fun repository(apiUrl: String = standIn.url): UpdatesRepository {
        val connectivity =
            ConnectivityRepository(context.getSystemService(ConnectivityManager::class.java)!!)
        val deviceInfo = ApiDeviceInfoProvider(
            connectivity, DeviceInfoRepository(BBPOSPlatformDeviceInfo(BuildWrapper()))
        )
        val requestContext = UpdaterCrpcRequestContextProvider(
            connectivity, deviceInfo, VersionInfoPb.getDefaultInstance()
        )
        // The CRPC client talks to "<apiUrl>/warden", so a base with nothing listening fails at
        // the first call.
        val crpcClient =
            WardenModule.provideCrpcClient(OkHttpClient(), "$apiUrl/warden", requestContext)
        val packageManager = context.packageManager
        val installManager = InstallManager(
            context, packageManager, packageManager.packageInstaller,
            InternalStorageFileLoader(context), Intent()
        )
        val assetManager = UpdateEntityAssetManager(
            Dispatchers.Default, context, Dispatchers.IO,
            TarDownloader(OkHttpClient()), TarExtractor(), paths
        )
        return UpdatesRepository(
            CheckAppVersionResponseValidator(paths), db.updateDao(), assetManager,
            WardenService(deviceInfo, installManager, WardenModule.provideWardenApi(crpcClient)),
            Dispatchers.IO
        )
    }

    /**
     * Only packageName and versionName matter here. The first test relies on the installed
     * versionName, since an equal offered version is not returned as an update.
     */
    private fun install(app: String, version: String) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = app
            versionName = version
            applicationInfo = ApplicationInfo().apply { packageName = app }
        })
    }

    /** The catalogue offers version of app as a tar holding the given entries. */
    private fun offer(app: String, version: String, vararg entries: Pair<String, String>) {
        // The tar goes to catalogue/<app>/<version>.tar.
        val tar = File(catalogue, "$app/$version.tar")
        tar.parentFile!!.mkdirs()
        TarArchiveOutputStream(tar.outputStream()).use { out ->
            for ((name, text) in entries) {
                val bytes = text.toByteArray()
                // The entry size must be set before putArchiveEntry, because
                // TarArchiveOutputStream refuses writes beyond the declared size and
                // closeArchiveEntry throws if fewer bytes were written.
                out.putArchiveEntry(TarArchiveEntry(name).apply { size = bytes.size.toLong() })
                out.write(bytes)
                out.closeArchiveEntry()
            }
        }
    }

    private companion object {
        const val READER = "com.stripe.reader"
        const val OTHER = "com.stripe.other"
    }
}
