/*
 * Provides the Room database and its UpdateDao to Dagger. The DAO comes from the database, so
 * asking for it first builds the database.
 */
package com.stripe.updater.storage.dagger

import android.content.Context
import androidx.room.Room
import com.stripe.core.dagger.ForApplication
import com.stripe.updater.storage.ReaderUpdaterDatabase
import com.stripe.updater.storage.UpdateDao
import dagger.Module
import dagger.Provides

@Module
class RoomModule {
    /**
     * Has no scope annotation, so each request builds a new database object over the same named
     * file.
     */
    @Provides
    fun provideRoomDatabase(@ForApplication context: Context): ReaderUpdaterDatabase =
        Room.databaseBuilder(context, ReaderUpdaterDatabase::class.java, ReaderUpdaterDatabase.NAME)
            .build()

    @Provides
    fun provideUpdateDao(db: ReaderUpdaterDatabase): UpdateDao = db.updateDao()
}
