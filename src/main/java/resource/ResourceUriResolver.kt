/*
 * Rewrites android.resource URIs of the form package/type/name into the numeric form
 * package/resId, and returns null for any URI not in the named form.
 */
package resource

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

internal class ResourceUriResolver : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isValidResourceUri()) {
            return null
        }

        val packageName = data.authority ?: ""
        // Throws PackageManager.NameNotFoundException when the authority is not an installed
        // package.
        val packageResources = options.context.packageManager.getResourcesForApplication(packageName)
        val pathSegments = data.pathSegments
        val resId = packageResources.getIdentifier(pathSegments[1], pathSegments[0], packageName)

        // getIdentifier returns 0 when no such resource exists, and that becomes an
        // IllegalStateException naming the URI.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }

    private fun Uri.isValidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() &&
                // Assert only the [resType]/[resName] form, not the [resId] form.
                pathSegments.count() == 2
    }
}
