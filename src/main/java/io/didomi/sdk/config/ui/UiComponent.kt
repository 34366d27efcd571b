package io.didomi.sdk.config.ui

internal class UiComponent {
    interface StyledOptions {
        val options: Map<String, String>
    }

    class Empty {
        /**
         * Each read returns the same empty map held by this instance, never null.
         */
        class EmptyStyledOptions : StyledOptions {
            private val emptyMap = emptyMap<String, String>()
            override val options: Map<String, String>
                get() = emptyMap
        }
    }
}
