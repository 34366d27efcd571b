/*
 * Adapts Request objects to a RequestDataSource over the given database, converting each request
 * with RequestMapper before writes and converting found rows back after reads; the data source is
 * created lazily on first use.
 */
package io.bidmachine.analytics.internal.dao

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.datasource.RequestDataSource
import io.bidmachine.analytics.internal.mapper.RequestMapper
import io.bidmachine.analytics.internal.uri.Request

internal class RequestDaoImpl(
    private val database: SQLiteDatabase,
) : RequestDao {

    private val dao by lazy { RequestDataSource(database) }

    override fun insertRequests(requests: List<Request>) =
        dao.insertAll(requests.map(RequestMapper::toEntity))

    override fun updateRequests(requests: List<Request>) =
        dao.updateAll(requests.map(RequestMapper::toEntity))

    override fun deleteRequests(requests: List<Request>) =
        dao.deleteAll(requests.map(RequestMapper::toEntity))

    /**
     * Not declared on the RequestDao interface, so only callers holding this concrete class can
     * reach it.
     */
    fun clearRequests() = dao.clear()

    override fun insertRequest(request: Request) =
        dao.insert(RequestMapper.toEntity(request))

    override fun findRequests(sessionId: String, type: String) =
        dao.find(sessionId, type).mapCatching { it.map(RequestMapper::toRequest) }

    override fun findRequestsLimited(sessionId: String, type: String, limit: Int) =
        dao.findLimited(sessionId, type, limit).mapCatching { it.map(RequestMapper::toRequest) }

    /**
     * Unlike the other finders, the result is returned as the data source gives it, with no
     * RequestMapper conversion.
     */
    override fun findRequestsIn(sessionId: String, types: List<String>) =
        dao.findIn(sessionId, types)
}
