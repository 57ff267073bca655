/*
 * Room queries on install_updates that store updates, read the ones not yet completed, mark them
 * done or clear the table.
 */
package com.stripe.updater.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.stripe.updater.storage.UpdateEntity.InstallEntity

@Dao
interface UpdateDao {
    @Insert
    fun insert(updates: List<InstallEntity>)

    /**
     * The self-update comes last: installing it ends the process.
     */
    @Query("SELECT * FROM install_updates WHERE completed = 0 ORDER BY isSelfUpdate, id")
    fun getPendingUpdates(): List<InstallEntity>

    /**
     * The row stays in the table and only its completed flag changes, which drops it from
     * getPendingUpdates.
     */
    @Query("UPDATE install_updates SET completed = 1 WHERE id = :id")
    fun markComplete(id: Long)

    @Query("DELETE FROM install_updates")
    fun deleteAll()
}
