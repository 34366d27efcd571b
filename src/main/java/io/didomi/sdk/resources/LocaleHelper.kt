package io.didomi.sdk.resources

import io.didomi.sdk.resources.extension.toLocaleCode
import io.didomi.sdk.utils.LocaleParser
import io.didomi.sdk.utils.TextHelper
import java.util.Locale

object LocaleHelper {

    /**
     * Return the first language entry equal to the language part of [language] (ignoring case)
     */
    private fun findLanguage(languageList: Set<String>, language: String): String? {
        // Try to find the language
        for (element in languageList) {
            // Only the first element of the parsed value is compared. The first match in set
            // iteration order wins.
            if (element.equals(LocaleParser.instance.regex().f(language, 0)[0], ignoreCase = true)) {
                return element
            }
        }
        return null
    }

    /**
     * Returns true of any lang element in the list can be matched with the given lang item
     */
    @JvmStatic
    fun any(languages: Set<String>?, lang: String?): Boolean =
        if (languages.isNullOrEmpty() || lang.isNullOrBlank()) {
            false
        } else {
            languages.any { matches(it, lang) }
        }

    /**
     * Loop through elements in the given set of language to see if any of them
     * matches the given [locale].
     */
    @JvmStatic
    fun anyMatch(
        languages: Set<String>?,
        preferredRegions: Map<String, String>?,
        locale: Locale?,
    ): String? =
        if (languages.isNullOrEmpty() || locale == null) {
            // Callers test the result with TextHelper.isLocaleString, so null means unsupported.
            null
        } else if (languages.any { matches(it, locale.toLocaleCode()) })
            /**
             * A full-code match wins before any region lookup.
             */
            languages.firstOrNull { matches(it, locale.toLocaleCode()) }
        else if (preferredRegions.isNullOrEmpty()) {
            findLanguage(languages, locale.language)
        } else {
            val language = locale.language
            // Try some preferred regions
            val region = preferredRegions[language]
            if (!region.isNullOrBlank()) {
                // We have a region, check if we have the code
                val code = "$language-$region"
                if (any(languages, code)) {
                    // Returns the built code, not the set entry, so its casing may differ from the
                    // configured one.
                    code
                } else findLanguage(languages, locale.language)
            } else findLanguage(languages, locale.language)
        }

    /**
     * Returns true if the first language matches the [target]
     */
    @JvmStatic
    fun matches(lang: String?, target: String?): Boolean =
        if (lang.isNullOrBlank() || target.isNullOrBlank()) {
            // Blank never matches, not even blank against blank.
            false
        } else if (lang.equals(target, ignoreCase = true)) {
            true
        } else {
            // Both sides go through the same call before the case-insensitive comparison.
            val normalizedLang = LocaleParser.instance.regex().e(lang, "-")
            val normalizedTarget = LocaleParser.instance.regex().e(target, "-")
            normalizedLang.equals(normalizedTarget, ignoreCase = true)
        }

    /**
     * Returns a new Locale based on the given language
     */
    fun toLocale(language: String?): Locale {
        // Invalid or null input falls back to the device locale instead of throwing.
        if (!TextHelper.isLocaleString(language)) {
            return Locale.getDefault()
        }
        // isLocaleString gives the compiler no contract, so this cast marks language as non-null.
        language as String
        val regex = LocaleParser.instance.regex()
        return if (regex.a(language)) {
            regex.f(language, 0).run {
                // Locale.ENGLISH keeps case mapping independent of the device locale, e.g. Turkish
                // dotless i.
                Locale(this[0].lowercase(Locale.ENGLISH), this[1].uppercase(Locale.ENGLISH))
            }
        } else {
            Locale(language)
        }
    }
}
