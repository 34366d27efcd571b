/*
 * Builds a locale code string from a Locale.
 */
package io.didomi.sdk.resources.extension

import java.util.Locale

/**
 * Blank language yields empty; en plus US yields en-US.
 */
fun Locale.toLocaleCode() = if (language.isBlank()) ""
                            else if (country.isBlank()) language
                            else "$language-$country"
