package io.didomi.sdk.resources

/**
 * How a translated string is transformed before it is shown.
 */
internal enum class StringTransformation {
    NONE,
    UPPER_CASE,
    LOWER_CASE
}
