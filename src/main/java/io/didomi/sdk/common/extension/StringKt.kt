package io.didomi.sdk.common.extension

import io.didomi.sdk.resources.StringTransformation
import java.util.Locale

/**
 * Transform a nullable String according to a transformation (none, to lower case, to
 * upper case...)
 *
 * @param transformation: The transformation to apply. Supported values are UPPER_CASE, LOWER_CASE
 * or anything else (no transformation applied)
 * @param locale: The locale to use for the transformation
 *
 * @return The transformed string or an empty one if the provided String is null or blank
 */
internal fun String?.transform(transformation: StringTransformation, locale: Locale): String {
    // Blank input such as "  " also returns "", so whitespace is dropped even when the
    // transformation is NONE.
    if (isNullOrBlank()) {
        return ""
    }

    return when (transformation) {
        StringTransformation.UPPER_CASE -> this.uppercase(locale)
        StringTransformation.LOWER_CASE -> this.lowercase(locale)
        else -> this
    }
}
