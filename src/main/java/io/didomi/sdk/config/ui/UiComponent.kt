/*
 * Models a tree of UI components read from JSON as one sealed hierarchy, where every subclass
 * binds the keys "id", "type" and "options" through Gson's @SerializedName. Every constructor
 * parameter has a default, so Kotlin also emits a no-argument constructor, and Gson starts from
 * these defaults and replaces only the keys present in the JSON. Each component has its own nested
 * Options class implementing StyledOptions, which supplies empty-map defaults that concrete
 * classes override where needed. Buttons form a nested sealed branch whose buttonOptions accessor
 * returns the same options object typed as ButtonOptions, so shared button fields can be read
 * without knowing the exact subtype. The top-level Default keeps its options as an untouched
 * JsonObject instead of a typed Options class.
 */
package io.didomi.sdk.config.ui

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.didomi.sdk.StyleValue

/**
 * Sealed class holding the UI component data. Each UI component contains an id, a type and the options; some options contain
 * content to be shown (i.e. text) and the style (a key-value map of style values)
 */
internal sealed class UiComponent {
    /**
     * Every subclass defaults this to an empty string, so a component whose JSON has no "id" key
     * reads as "" rather than null.
     */
    abstract val id: String
    /**
     * Each subclass defaults this to its own fixed string; for example, Heading uses "heading" and
     * TabPanel uses "tab-panel". Both Default classes use an empty string.
     */
    abstract val type: String
    /**
     * Nullable at the base, but every subclass shown narrows it to a non-null type, so the null
     * check matters only to callers holding a plain UiComponent or ButtonComponent.
     */
    abstract val options: StyledOptions?

    interface StyledOptions {
        // Declared nullable, but each concrete Options class narrows it to a non-null map that
        // defaults to empty.
        val style: Map<String, StyleValue>?
            get() = emptyMap()

        // No component Options class overrides this, so reading it through any of them yields the
        // interface's empty map.
        val options: Map<String, String>
            get() = emptyMap()
    }

    /**
     * Does not extend UiComponent, so it is never a component itself; it only namespaces
     * EmptyStyledOptions.
     */
    class Empty {
        /**
         * Overrides only options; style falls through to the interface getter and is an empty map.
         */
        class EmptyStyledOptions : StyledOptions {
            /**
             * Held in a field, so the getter below returns the same map instance on every call
             * instead of calling emptyMap() each time.
             */
            private val emptyMap = emptyMap<String, String>()
            override val options: Map<String, String>
                get() = emptyMap
        }
    }

    /**
     * A heading whose level defaults to 1 when the JSON omits "level".
     */
    data class Heading(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "heading",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        /**
         * Unlike style, content has no empty-map fallback: a missing "content" key leaves it null,
         * so readers must handle null and empty separately.
         */
        data class Options(
            @SerializedName("level") val level: Int = 1,
            @SerializedName("content") val content: Map<String, String>? = null,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
        ) : StyledOptions
    }

    /**
     * Same id/type/options shape as Heading, but its options hold no level and its content keeps
     * raw JSON values.
     */
    data class Text(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "text",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        /**
         * Text content values are JsonElement, not String as in Heading, so they are kept in Gson's own
         * form rather than flattened to plain text.
         */
        data class Options(
            @SerializedName("content") val content: Map<String, JsonElement>? = null,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
        ) : StyledOptions
    }

    /**
     * Column, Container and Row share one shape: their options carry nothing beyond style, which
     * defaults to an empty map.
     */
    data class Column(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "column",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
        ) : StyledOptions
    }

    /**
     * Same options shape as Column, with only a style map; only the default type string differs.
     */
    data class Container(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "container",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * Same options shape as Column and Container; only the default type string differs.
     */
    data class Row(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "row",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * Orientation is a free string that defaults to "horizontal"; no other value is checked here.
     */
    data class Tabs(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "tabs",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("orientation") val orientation: String = "horizontal",
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * Flags default to showClose false, dismissOnBack true and showBackdrop false, and
     * overlayWidth and overlayHeight stay null when absent.
     */
    data class PopinLayer(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "popin-layer",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        /**
         * styleBackdrop is a second style map outside StyledOptions, so code that reads only style
         * through the interface never sees it.
         */
        data class Options(
            @SerializedName("layerName") val layerName: String? = null,
            @SerializedName("layerRole") val layerRole: String? = null,
            @SerializedName("showClose") val showClose: Boolean = false,
            @SerializedName("dismissOnBack") val dismissOnBack: Boolean = true,
            @SerializedName("showBackdrop") val showBackdrop: Boolean = false,
            @SerializedName("overlayWidth") val overlayWidth: Int? = null,
            @SerializedName("overlayHeight") val overlayHeight: Int? = null,
            @SerializedName("closeIconSrc") val closeIconSrc: String? = null,
            @SerializedName("styleBackdrop") val styleBackdrop: Map<String, StyleValue> = emptyMap(),
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
        ) : StyledOptions
    }

    /**
     * Carries a subset of PopinLayer's options, with no backdrop flag, backdrop style or overlay
     * size; dismissOnBack again defaults to true.
     */
    data class FullscreenLayer(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "fullscreen-layer",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("layerName") val layerName: String? = null,
            @SerializedName("layerRole") val layerRole: String? = null,
            @SerializedName("showClose") val showClose: Boolean = false,
            @SerializedName("dismissOnBack") val dismissOnBack: Boolean = true,
            @SerializedName("closeIconSrc") val closeIconSrc: String? = null,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
        ) : StyledOptions
    }

    /**
     * Each button type is both a ButtonComponent and a UiComponent, so a `when` over UiComponent
     * can match the whole branch with one ButtonComponent case.
     */
    sealed class ButtonComponent : UiComponent() {
        /**
         * Each subclass shown implements this by returning its own options object, so the value is
         * never null in practice despite the nullable type.
         */
        abstract val buttonOptions: ButtonOptions?

        interface ButtonOptions : StyledOptions {
            val iconSrc: String?
            val state: Boolean
            val iconPosition: String?
            val styleSelected: Map<String, StyleValue>?
            val content: Map<String, String>?
            val description: String?
        }

        /**
         * Its options have no variant field, unlike most other buttons.
         */
        data class AcceptAll(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "accept-all-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            /**
             * Returns the options property itself, so changes seen through either accessor are the
             * same object.
             */
            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }

        /**
         * targetLayer and variant are not in ButtonOptions, so they are reachable only after
         * casting to SwitchLayer or its Options; both stay null when absent.
         */
        data class SwitchLayer(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "switch-layer-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
                @SerializedName("targetLayer") val targetLayer: String? = null,
                @SerializedName("variant") val variant: String? = null,
            ) : ButtonOptions
        }

        /**
         * Adds a nullable variant on top of the shared button fields; variant is readable only
         * through this concrete Options type.
         */
        data class CustomAction(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "custom-action-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("variant") val variant: String? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }

        /**
         * Same field set as CustomAction's options, with variant again outside the ButtonOptions
         * interface.
         */
        data class RejectAll(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "reject-all-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("variant") val variant: String? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }

        /**
         * targetUrl stays null when the JSON omits it, so readers must check it before use.
         */
        data class Redirect(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "redirect-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("targetUrl") val targetUrl: String? = null,
                @SerializedName("variant") val variant: String? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }

        /**
         * Same field set as CustomAction and RejectAll; only the default type string differs.
         */
        data class Save(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "save-button",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {
            companion object;

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("variant") val variant: String? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }

        /**
         * Unlike the other button classes, it declares no companion object, and its type defaults
         * to an empty string.
         */
        data class Default(
            @SerializedName("id") override val id: String = "",
            @SerializedName("type") override val type: String = "",
            @SerializedName("options") override val options: Options = Options()
        ) : ButtonComponent() {

            override val buttonOptions: ButtonOptions?
                get() = options

            data class Options(
                @SerializedName("content") override val content: Map<String, String>? = null,
                @SerializedName("state") override val state: Boolean = false,
                @SerializedName("description") override val description: String? = null,
                @SerializedName("iconSrc") override val iconSrc: String? = null,
                @SerializedName("iconPosition") override val iconPosition: String? = null,
                @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap(),
                @SerializedName("styleSelected") override val styleSelected: Map<String, StyleValue> = emptyMap(),
            ) : ButtonOptions
        }
    }

    /**
     * rawOptions takes the "options" key, so whatever JSON object is there is kept as-is; it is
     * null if the key is missing.
     */
    data class Default(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "",
        @SerializedName("options") val rawOptions: JsonObject? = null
    ) : UiComponent() {
        // Unknown components keep their options as raw JSON and expose no parsed style
        @Transient
        override val options: StyledOptions = object : StyledOptions {
            // options on this object is not overridden, so it falls back to the interface's empty
            // map as well.
            override val style: Map<String, StyleValue> = emptyMap()
        }
    }

    /**
     * The label map is null when the JSON has no "label" key.
     */
    data class TabPanel(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "tab-panel",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("label") val label: Map<String, String>? = null,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * Options hold only a style map, like Column.
     */
    data class UserInfo(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "user-info",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * The header map is null when absent. showSearchBar and showConsentToggle both default to
     * false, so each must be set explicitly in the JSON to turn it on.
     */
    data class VendorList(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "vendor-list",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("header") val header: Map<String, String>? = null,
            @SerializedName("showSearchBar") val showSearchBar: Boolean = false,
            @SerializedName("showConsentToggle") val showConsentToggle: Boolean = false,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }

    /**
     * Both variant strings are nullable, stay null when absent, and are not checked against any
     * set of values here.
     */
    data class PurposeList(
        @SerializedName("id") override val id: String = "",
        @SerializedName("type") override val type: String = "purpose-list",
        @SerializedName("options") override val options: Options = Options()
    ) : UiComponent() {
        companion object;

        data class Options(
            @SerializedName("vendorsVariant") val vendorsVariant: String? = null,
            @SerializedName("expandableVariant") val expandableVariant: String? = null,
            @SerializedName("style") override val style: Map<String, StyleValue> = emptyMap()
        ) : StyledOptions
    }
}
