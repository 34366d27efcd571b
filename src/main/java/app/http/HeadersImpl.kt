/*
 * Exposes a name-to-values map as Ktor Headers with case-insensitive name lookups.
 */
package app.http

import io.ktor.http.Headers
import io.ktor.util.StringValuesImpl

internal class HeadersImpl(
    values: Map<String, List<String>>
) : StringValuesImpl(true, values), Headers {

    override fun toString(): String =
        "Headers ${entries()}"
}
