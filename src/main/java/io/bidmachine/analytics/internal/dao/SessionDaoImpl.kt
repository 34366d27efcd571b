/*
 * Stores and looks up session records through a lazily created SessionDataSource, and prunes
 * sessions by age.
 */
package io.bidmachine.analytics.internal.dao

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.datasource.SessionDataSource
import io.bidmachine.analytics.internal.util.CommandFormatter
import io.bidmachine.analytics.internal.mapper.SessionMapper
import io.bidmachine.analytics.internal.uri.SessionRecord
import java.util.Date
import kotlin.time.Duration

internal class SessionDaoImpl(
    private val database: SQLiteDatabase,
) : SessionDao {

    private val dao by lazy { SessionDataSource(database) }

    override fun insertSession(session: SessionRecord) =
        dao.insert(SessionMapper.toEntity(session))

    override fun findSession(id: String) =
        dao.find(id)

    /**
     * The cutoff is now minus the duration: with 7 days it is the current time minus 604800000 ms,
     * formatted by CommandFormatter before being passed as the date bound.
     */
    override fun deleteOlderThan(duration: Duration) =
        dao.deleteBefore(
            date = CommandFormatter.formatDate(
                Date(System.currentTimeMillis() - duration.inWholeMilliseconds)
            ),
        )
}
