package io.didomi.sdk.ui.activity

/**
 * Action to execute when back is pressed on a layer screen.
 */
sealed class BackPressAction {
    /** Navigate to a named layer */
    data class NavigateTo(val targetLayerName: String) : BackPressAction()

    /** Dismiss the activity */
    object DismissAction : BackPressAction()

    /** Ignore the back press event */
    object IgnoreAction : BackPressAction()
}
