package io.didomi.sdk.resources

import io.didomi.sdk.Log
import io.didomi.sdk.common.extension.transform
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.config.SDKConfiguration
import io.didomi.sdk.resources.extension.toLocaleCode
import io.didomi.sdk.utils.TextHelper
import java.util.Locale

/**
 * A helper for language-based operations
 */
open class LanguagesHelper(
    private val configurationRepository: ConfigurationRepository,
    private val resourcesHelper: ResourcesHelper
) {

    /**
     * Current locale in use
     */
    private var locale: Locale = Locale.getDefault()

    /**
     * If the localeString couldn't be found, use the default language for the default locale
     */
    private val defaultLanguage by lazy {
        // First try to get the default language from the texts configuration
        configurationRepository.getTextsConfiguration()?.languages?.defaultLanguage
            ?: configurationRepository.getConfiguration()?.languages?.defaultLanguage ?: "en"
    }

    /**
     * Lazy, so computed once per instance: reload() and loadTexts() never refresh this set or
     * defaultLanguage after a configuration change.
     */
    private val supportedLanguages by lazy {
        val sdkSupportedLanguages =
            configurationRepository.getTextsConfiguration()?.languages?.supportedLanguages ?: emptySet()
        val apiSupportedLanguages =
            configurationRepository.getConfiguration()?.languages?.supportedLanguages ?: emptySet()

        // Keeps only texts-configuration languages that match an API language per
        // LocaleHelper.matches, e.g. "en" is kept when the API lists "EN". If either set is empty,
        // nothing is supported.
        sdkSupportedLanguages
            .filter {
                LocaleHelper.any(apiSupportedLanguages, it)
            }.toSet()
    }

    /**
     * Texts from the texts configuration
     */
    private lateinit var textsConfiguration: Map<String, Map<String, String>>

    /**
     * Texts taken from the preferences and notice content
     */
    private lateinit var distributedTexts: Map<String, Map<String, String>>

    /**
     * All texts mapped
     */
    private lateinit var consolidatedTexts: Map<String, Map<String, String>>

    /**
     * List of macros with their values
     */
    private lateinit var macros: Map<String, String>

    /**
     * Runs after the field initialisers above. The lateinit maps are only assigned by loadTexts(),
     * so reading them earlier throws. setLocale is open and is called here, before any subclass
     * state exists.
     */
    init {
        selectLocale()

        loadTexts()
    }

    private fun applyMacros(
        content: String?,
        macros: Map<String, String>,
        transformation: StringTransformation
    ): String? {
        // Null maps to null so callers can chain a fallback with ?:. Blank maps to "" without a
        // transform, and callers treat it as missing.
        if (content == null) {
            return null
        }

        if (content.isBlank()) {
            return ""
        }

        var result = content
        // Blank macro values are skipped, so an unset website name leaves "{websiteName}" in the
        // text. "%key" is replaced first, so "Visit %{websiteName}" with "Shop" gives "Visit Shop"
        // without the percent sign.
        macros.filter { !it.value.isNullOrBlank() }.forEach {
            result = result
                .replace("%${it.key}", it.value)
                .replace(it.key, it.value)
        }
        // Transformed after substitution, so inserted values follow the same transformation and
        // current locale.
        return result.transform(transformation, getLocale())
    }

    /**
     * A null field becomes an empty map, so getTexts returns an empty map for these keys rather
     * than null.
     */
    private fun distributeTexts(): Map<String, Map<String, String>> {
        val result = mutableMapOf<String, Map<String, String>>()

        configurationRepository.getTextsConfiguration()?.preferences?.content?.let {
            result.putAll(
                mapOf(
                    "preferences.content.agreeToAll" to (it.agreeToAll ?: emptyMap()),
                    "preferences.content.disagreeToAll" to (it.disagreeToAll ?: emptyMap()),
                    "preferences.content.save" to (it.save ?: emptyMap()),
                    "preferences.content.text" to (it.text ?: emptyMap()),
                    "preferences.content.title" to (it.title ?: emptyMap()),
                    "preferences.content.textVendors" to (it.textVendors ?: emptyMap()),
                    "preferences.content.subTextVendors" to (it.subTextVendors ?: emptyMap())
                )
            )
        }

        configurationRepository.getTextsConfiguration()?.notice?.content?.let {
            result.putAll(
                mapOf<String, Map<String, String>>(
                    "notice.content.notice" to (it.notice ?: emptyMap()),
                    "notice.content.dismiss" to (it.dismiss ?: emptyMap()),
                    "notice.content.learnMore" to (it.learnMore ?: emptyMap())
                )
            )
        }

        return result
    }

    /**
     * Prepares a new set of macros, starting with predefined ones and overriding them
     * with overrides sent as parameter.
     */
    private fun mergeMacros(macros: Map<String, String>?): Map<String, String> {
        // Copied so per-call overrides never change the stored macros. An override wins on the
        // same key.
        val mergedMacros = this.macros.toMutableMap()
        if (!macros.isNullOrEmpty()) {
            mergedMacros.putAll(macros)
        }
        return mergedMacros
    }

    /**
     * Returns a map with keys and predefined macros
     */
    private fun buildMacros(): Map<String, String> {
        val website = configurationRepository.getTextsConfiguration()?.website
        // The third key includes its quotes, so a quoted placeholder is replaced together with its
        // quotes. Empty values are ignored by applyMacros.
        return mapOf(
            "{privacyPolicyURL}" to (website?.privacyPolicyUrl ?: ""),
            "{websiteName}" to (website?.websiteName ?: ""),
            "\"{website_name}\"" to (website?.websiteName ?: "")
        )
    }

    private fun loadTexts() {
        distributedTexts = distributeTexts()
        textsConfiguration = configurationRepository.getTextsConfiguration()?.texts ?: emptyMap()

        consolidatedTexts = mutableMapOf<String, Map<String, String>>()
            .also { allTexts ->
                allTexts.putAll(distributedTexts)
                // Added second, so a texts-configuration entry replaces a distributed one with the
                // same key.
                allTexts.putAll(textsConfiguration)
            }
        macros = buildMacros()
    }

    /**
     * Selects the most appropriate locale based on current default locale and available languages
     */
    private fun selectLocale() {
        val preferredRegions = configurationRepository.getConfiguration()?.languages?.regions
        // Always the device default, not the current locale, so reload() drops a language chosen
        // via setLanguage.
        val retainedLocale = Locale.getDefault()

        val isDefaultSupported = LocaleHelper.any(supportedLanguages, defaultLanguage)
        val supported = LocaleHelper.anyMatch(supportedLanguages, preferredRegions, retainedLocale)

        // Priority: device locale match (with preferred regions), then the default language, then
        // the first supported language. Otherwise the API default or "en" is used, even though it
        // is not supported.
        when {
            TextHelper.isLocaleString(supported) ->
                setLocale(LocaleHelper.toLocale(supported))
            isDefaultSupported ->
                setLocale(LocaleHelper.toLocale(defaultLanguage))
            supportedLanguages.isNotEmpty() ->
                setLocale(
                    LocaleHelper.toLocale(
                        supportedLanguages.first()
                    )
                )
            else -> setLocale(
                LocaleHelper.toLocale(
                    configurationRepository.getConfiguration()?.languages?.defaultLanguage ?: "en"
                )
            )
        }
    }

    @JvmOverloads
    open fun getCustomTranslation(
        translation: Map<String, String>?,
        transform: StringTransformation = StringTransformation.NONE
    ): String {
        return translation?.get(getLocaleCode()).transform(transform, getLocale())
    }

    /**
     * Returns the custom translation for the current locale code if available or the
     * translation of [key] otherwise.
     */
    @JvmOverloads
    open fun getCustomTranslationWithDefault(
        customTranslation: Map<String, String>?,
        key: String,
        transform: StringTransformation = StringTransformation.NONE
    ): String {
        // A blank custom entry yields "", which is not null, so it is returned without falling
        // back to [key].
        val userText = customTranslation?.get(getLocaleCode())
        return applyMacros(userText, macros, transform)
            ?: getTranslation(key, transform)
    }

    /**
     * Returns the current locale code
     */
    open fun getLocaleCode() = getLocale().toLocaleCode()

    /**
     * Returns the current locale
     */
    open fun getLocale(): Locale = locale

    open fun getTexts(key: String): Map<String, String>? {
        return consolidatedTexts[key]
    }

    /**
     * Retrieves the text for the given key, using the current locale.
     * If no translation is available for that locale the translation for the default language
     * is returned.
     */
    @JvmOverloads
    open fun getTranslatedText(
        key: String,
        transform: StringTransformation = StringTransformation.NONE,
        textsConfiguration: Map<String, String>? = null
    ): String {
        // First try to get the current locale translation
        val localizedTranslation = getTexts(key)
        // Fallback order: configured text in the current locale, then in the default language,
        // then resources in the current locale, then in the default language, then the key. Blank
        // counts as missing at every step.
        applyMacros(
            localizedTranslation?.get(getLocaleCode()),
            mergeMacros(textsConfiguration), transform
        )?.let { localizedTranslation ->
            if (localizedTranslation.isNotBlank()) {
                return localizedTranslation
            }
        }

        // Try again with the default language
        val sdkTranslatedText = getTexts(key)
        applyMacros(
            sdkTranslatedText?.get(defaultLanguage),
            mergeMacros(textsConfiguration), transform
        )?.let {
            if (it.isNotBlank()) {
                return it
            }
        }

        // Fallback to translations for the current language in the resources
        val tvfTranslation = getTranslation(key, transform, textsConfiguration, getLocaleCode())
        if (tvfTranslation.isNotBlank() && tvfTranslation != key) {
            return tvfTranslation
        }

        // Otherwise, fallback to the translation for the default language
        val tvfDefaultLanguageTranslation =
            getTranslation(key, transform, textsConfiguration, defaultLanguage)
        return if (tvfDefaultLanguageTranslation.isNotBlank()) {
            tvfDefaultLanguageTranslation
        } else {
            // As a last resort, return the key itself
            key
        }
    }

    /**
     * Reads a translation from the resources according to language and key.
     * @param key resource name
     * @param textsConfiguration macros overriding the predefined ones
     */
    @JvmOverloads
    open fun getTranslation(
        key: String?,
        transform: StringTransformation = StringTransformation.NONE,
        textsConfiguration: Map<String, String>? = null,
        language: String = getLocaleCode()
    ): String = key?.takeIf { it.isNotBlank() }?.let {
        // A missing resource returns the key itself, so the result is blank only for a blank key
        // or a blank resource string.
        resourcesHelper.getString(it, language)?.let {
            applyMacros(it, mergeMacros(textsConfiguration), transform)
        } ?: it
    } ?: ""

    /**
     * Reload the helper, checking current locale and reloading the translations/macros
     */
    open fun reload() {
        // Re-reads the configuration, but the lazy defaultLanguage and supportedLanguages keep
        // their first values.
        selectLocale()
        loadTexts()
    }

    /**
     * Overwrite user locale if necessary
     */
    protected open fun setLocale(locale: Locale) {
        this.locale = locale
    }

    /**
     * Sets the current language if [languageCode] is a valid locale string
     * that matches one of the supported languages.
     */
    open fun setLanguage(languageCode: String): Boolean {
        if (!TextHelper.isLocaleString(languageCode)) {
            Log.e("Error, language \'$languageCode\' doesn't fit the requested format")
            return false
        }

        // Validate the language
        val supported = LocaleHelper.anyMatch(supportedLanguages,
            configurationRepository.getConfiguration()?.languages?.regions, locale = LocaleHelper.toLocale(languageCode))

        // The result may be a code built from preferred regions, e.g. "fr" with region "CA" gives
        // "fr-CA", or null.
        if (!TextHelper.isLocaleString(supported)) {
            Log.e("Error, language \'${languageCode}\' is not supported or not enabled.")
            return false
        }

        // If loading fails after the locale changed, reload() restores the device-based locale and
        // texts.
        try {
            setLocale(LocaleHelper.toLocale(supported))

            // Update translations
            loadTexts()
        } catch (exception: Exception) {
            Log.e("Error, language \'${supported}\' is not supported.")
            reload()
            return false
        }
        return true
    }
}
