/*
 * Room database with one table, built from InstallEntity, reached through updateDao.
 */
package com.stripe.updater.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.stripe.updater.storage.UpdateEntity.InstallEntity

/**
 * With exportSchema off, Room writes no schema file for version 1.
 */
@Database(entities = [InstallEntity::class], version = 1, exportSchema = false)
abstract class ReaderUpdaterDatabase : RoomDatabase() {
    abstract fun updateDao(): UpdateDao

    companion object {
        /**
         * The application deletes this database at each start.
         */
        const val NAME = "terminal_reader_updater.db"
    }
}
