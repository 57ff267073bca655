/*
 * Stores Trace records as rows of the Room table "traces" and rebuilds them. fromModel copies the
 * six trace fields into a new row and leaves uid at 0, so Room assigns a fresh key on insert;
 * toModel goes the other way through Trace.recreateFromDb.
 */
package com.stripe.core.stripeterminal.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.stripe.core.stripeterminal.log.LogPoint
import com.stripe.core.stripeterminal.log.Trace

@Entity(tableName = "traces")
internal data class TraceEntity(
    @ColumnInfo(name = "startTimeMs") var startTimeMs: Long,
    @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "service") var service: String,
    @ColumnInfo(name = "method") var method: String,
    @ColumnInfo(name = "exception") var exception: String?,
    @ColumnInfo(name = "totalTimeMs") var totalTimeMs: Long?,
    @PrimaryKey(autoGenerate = true) var uid: Long = 0
) {
    companion object {
        fun fromModel(model: Trace): TraceEntity {
            return TraceEntity(
                model.startTimeMs,
                model.id,
                model.service,
                model.method,
                model.exception,
                model.totalTimeMs
            )
        }
    }

    /**
     * The row holds no log points, so the caller must fetch the trace's points separately and pass
     * them here to get a complete Trace.
     */
    fun toModel(logPoint: List<LogPoint>): Trace {
        return Trace.recreateFromDb(
            startTimeMs,
            id,
            service,
            method,
            exception,
            totalTimeMs,
            logPoint
        )
    }
}
