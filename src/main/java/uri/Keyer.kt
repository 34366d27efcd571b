package uri

import coil.request.Options

/**
 * Gives the cache key of a request's data; null when the data is not to be cached.
 */
interface Keyer<T : Any> {
    fun key(data: T, options: Options): String?
}
