/*
 * Builds cache keys for URIs. Only android.resource URIs get a dash and the value of
 * _Utils.getNightMode for the current configuration appended, so one such URI yields separate keys
 * when that value differs; every other URI keys as its plain string.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util._Utils

internal class ResourceUriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' + _Utils.getNightMode(options.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
