/*
 * Translates AnalyticsEvent objects and their rules into EventEntity rows and JSON rule strings
 * through EventMapper, forwards them to an EventDataSource over the given SQLiteDatabase, and maps
 * rows found back into events. Rules travel as the JSON text from ruleToJson, the same form
 * toEntity stores in ruleJson, so lookups by rule match stored rows. The find methods use
 * mapCatching, so an exception while mapping a stored row back becomes a failed Result instead of
 * a throw.
 */
package io.bidmachine.analytics.internal.dao

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.datasource.EventDataSource
import io.bidmachine.analytics.internal.mapper.EventMapper
import io.bidmachine.analytics.internal.uri.AnalyticsEvent

internal class EventDaoImpl(
    private val database: SQLiteDatabase,
) : EventDao {

    /**
     * Built on first use; the default lazy lock makes concurrent first calls share one instance.
     */
    private val dao by lazy { EventDataSource(database) }

    override fun insertEvent(event: AnalyticsEvent) =
        dao.insert(EventMapper.toEntity(event))

    override fun insertEvents(events: List<AnalyticsEvent>) =
        dao.insertAll(events.map(EventMapper::toEntity))

    override fun updateEvents(events: List<AnalyticsEvent>) =
        dao.update(events.map(EventMapper::toEntity))

    override fun saveEvent(event: AnalyticsEvent) =
        dao.save(EventMapper.toEntity(event))

    override fun findEvent(name: String, rule: AnalyticsEvent.EventRule) =
        dao.find(name, EventMapper.ruleToJson(rule).toString())
            .mapCatching { entity -> entity?.let(EventMapper::toEvent) }

    override fun findEventsByName(name: String) =
        dao.findByName(name).mapCatching { it.map(EventMapper::toEvent) }

    override fun removeEvents(events: List<AnalyticsEvent>) =
        dao.remove(events.map(EventMapper::toEntity))

    /**
     * Deletes before inserting; the first failure reported by the two calls is returned.
     */
    override fun replaceEventsAndRules(
        events: List<AnalyticsEvent>,
        rules: List<AnalyticsEvent.EventRule>,
    ): Result<Unit> {
        // The first list is handed to the data source unchanged.
        dao.deleteAll(events).onFailure { return Result.failure(it) }
        // Reached only when the delete succeeded, because the non-local return above exits the
        // method otherwise.
        dao.insertRules(rules.map { EventMapper.ruleToJson(it).toString() })
            .onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }

    override fun findEventsByRules(name: String, rules: List<AnalyticsEvent.EventRule>) =
        dao.findByRules(name, rules.map { EventMapper.ruleToJson(it).toString() })

    fun countEvents() = dao.count()
}
