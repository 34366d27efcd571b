package resource

import coil.request.Options

/**
 * Turns a request's data into another form before it is fetched; null when this mapper does not
 * apply.
 */
interface Mapper<T : Any, V : Any> {
    fun map(data: T, options: Options): V?
}
