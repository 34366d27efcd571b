/*
 * Hosts a Compose layout screen that renders one named layer of the SDK's current layout and
 * switches layers in place. onCreate injects dependencies, loads the layout, picks the starting
 * layer from saved state or from Intent extras, then sets the Compose content. Every layer change
 * passes through applyLayer, which updates the observed layerName and forwards the layer to
 * LayerPresenter. Back presses ask NavigationHelper for a BackPressAction, using launchedAs, which
 * the launch, new Intents and restored state set. Injection must run before
 * configurationRepository is read, and layout must be set before the Compose body renders.
 */
package io.didomi.sdk.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.didomi.sdk.ConfigurationRepository
import io.didomi.sdk.Didomi
import io.didomi.sdk.Layer
import io.didomi.sdk.LanguageUtils
import io.didomi.sdk.LanguagesHelper
import io.didomi.sdk.LayerPresenter
import io.didomi.sdk.LayerRole
import io.didomi.sdk.LayoutLookup
import io.didomi.sdk.LayoutScreen
import io.didomi.sdk.Layout
import io.didomi.sdk.Log
import io.didomi.sdk.LocalLanguage
import io.didomi.sdk.UiProvider
import io.didomi.sdk.config.ui.LayoutComponent.Button.CustomAction
import io.didomi.sdk.core.injection.annotation.Inject

/**
 * Compose shell for JSON-layout Activities.
 *
 * Hosts the layer-aware [LayoutScreen] Compose screen, reads
 * `extra_layer_name` / `extra_initial_role` / `extra_sub_screen` Intent
 * extras, and switches between named layers in-place.
 */
class JsonLayoutActivity : ComponentActivity() {
    /**
     * Left uninitialized when onCreate finishes before injection, which is why onDestroy checks
     * isInitialized.
     */
    @Inject
    lateinit var uiProvider: UiProvider

    @Inject
    lateinit var languagesHelper: LanguagesHelper

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    /**
     * Null until onCreate loads it; the callbacks that read it return early or do nothing while it
     * is null.
     */
    private var layout: Layout? = null

    private val language: String get() = LanguageUtils.currentLanguage(languagesHelper)
    /**
     * Defaults to NOTICE when no role resolves; only NOTICE makes Back dismiss, and the value is
     * saved across recreation.
     */
    private var launchedAs = LayerRole.NOTICE

    // Holds the name of the JSON layer currently rendered; observed by the
    // Compose body.
    private var layerName by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there is no component, the injected fields stay unset, so the activity finishes
        // before touching configurationRepository.
        val sdkComponent = Didomi.getInstance().component
        if (sdkComponent != null) {
            sdkComponent.inject(this)
        } else {
            Log.w("Didomi SDK is not correctly initialized, JSON layout cannot be displayed")
            finish()
            return
        }

        val layoutModel = configurationRepository.currentLayout()
        if (layoutModel == null) {
            Log.w("Layout configuration is not available")
            finish()
            return
        }
        layout = layoutModel

        // On recreation, saved state takes precedence, and restoreState falls back to the Intent
        // when the saved layer is gone.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState, layoutModel)
        } else {
            handleIntent(intent, layoutModel, isFirstLaunch = true)
        }

        setContent {
            MaterialTheme {
                layout?.let { layoutModel ->
                    BackHandler(onBack = ::handleBack)

                    // language is a plain getter, not observed state, so it is read whenever this
                    // block composes.
                    CompositionLocalProvider(LocalLanguage provides language) {
                        // Close, accept, accept-all and save all simply finish the activity.
                        LayoutScreen(
                            layout = layoutModel,
                            layerName = layerName,
                            onSwitchLayer = ::switchLayer,
                            onClose = ::dismiss,
                            onAccept = ::dismiss,
                            onAcceptAll = ::dismiss,
                            onSave = ::dismiss,
                            onCustomAction = ::handleCustomAction,
                            onRedirect = ::handleRedirect,
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Reset the UI provider's flow flags. Prefer the injected provider;
        // otherwise fall back to a guarded lookup that tolerates failures.
        val provider = if (::uiProvider.isInitialized) uiProvider else resolveUiProvider()
        // Clearing both flows on every destroy, including after an early finish, leaves the
        // provider's flags reset.
        provider?.visibilityFlow?.value = false
        provider?.dismissFlow?.value = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored Intent so a later restoreState fallback reads the newest extras.
        setIntent(intent)
        // Passing isFirstLaunch = false lets NavigationHelper decide whether the launch role
        // carries over.
        layout?.let { handleIntent(intent, it, isFirstLaunch = false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May be an empty string when the layer had no name.
        outState.putString(STATE_LAYER_NAME, layerName)
        outState.putString(STATE_LAUNCHED_AS, launchedAs.name)
    }

    private fun handleBack() {
        val action = NavigationHelper.backPressAction(
            layout = layout,
            layerName = layerName,
            dismissOnBack = launchedAs == LayerRole.NOTICE,
        )
        when (action) {
            is BackPressAction.NavigateTo -> showLayerOrDefault(action.targetLayerName)
            BackPressAction.IgnoreAction -> Log.d("JsonLayoutActivity: Back press ignored on '$layerName' (dismissOnBack=false)")
            BackPressAction.DismissAction -> dismiss()
        }
    }

    /**
     * runCatching turns any exception from the SDK lookup into null, so onDestroy never throws
     * here.
     */
    private fun resolveUiProvider(): UiProvider? = runCatching { Didomi.getInstance().uiProvider }.getOrNull()

    /**
     * Called as the `onSwitchLayer` callback from the Compose body. Unknown
     * targets are logged and ignored.
     */
    private fun switchLayer(targetName: String) {
        // An unknown target or a missing layout leaves the current layer unchanged.
        val layoutModel = layout ?: return
        val target = LayoutLookup.findLayer(layoutModel, targetName)
        if (target == null) {
            Log.w("JsonLayoutActivity: SwitchLayer target '$targetName' not found in layout, ignoring")
            return
        }
        applyLayer(target)
    }

    /**
     * Handle Back press by navigating to the provided default layer name.
     * No history stack is kept.
     */
    private fun showLayerOrDefault(defaultLayerName: String) {
        val layoutModel = layout
        val target = layoutModel?.let { LayoutLookup.findLayer(it, defaultLayerName) }
        // When the layout or the layer is missing, only the name changes and LayerPresenter is not
        // called.
        if (target == null) {
            // Layer not found: only record the name, the host Activity stays open.
            layerName = defaultLayerName
            return
        }
        applyLayer(target)
    }

    private fun handleCustomAction(action: CustomAction) {
        Log.d("JsonLayoutActivity: custom action clicked, id=${action.id}")
    }

    private fun handleRedirect(url: String) {
        // Uri.parse does not validate the URL; any failure to start the viewer, such as no
        // matching app, is logged.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .onFailure { Log.e("JsonLayoutActivity: failed to open redirect URL '$url'", it) }
    }

    private fun restoreState(savedInstanceState: Bundle, layout: Layout) {
        // A missing or unrecognized role name keeps the current value, NOTICE by default.
        launchedAs = savedInstanceState
            .getString(STATE_LAUNCHED_AS)
            ?.let { runCatching { LayerRole.valueOf(it) }.getOrNull() }
            ?: launchedAs

        val target = savedInstanceState.getString(STATE_LAYER_NAME)
            ?.let { LayoutLookup.findLayer(layout, it) }
        // A saved name that is missing or no longer in the layout reruns Intent handling as a
        // first launch.
        if (target == null) {
            handleIntent(intent, layout, isFirstLaunch = true)
            return
        }
        applyLayer(target)
    }

    private fun handleIntent(intent: Intent, layout: Layout, isFirstLaunch: Boolean) {
        val name = intent.getStringExtra("extra_layer_name")
        val role = intent.getStringExtra("extra_initial_role")
        val subScreen = intent.getStringExtra("extra_sub_screen")

        // Resolved before the target so that Back behaviour follows the Intent even when the
        // lookup fails.
        launchedAs = NavigationHelper.launchedRole(role, isFirstLaunch, launchedAs)

        // Precedence: explicit name, then preferences with the Vendors sub-screen, then role, then
        // "notice". For example, name null, role "preferences" and subScreen "Vendors" gives
        // findLayer(layout, "preferences", nav = false).
        val target = when {
            name != null -> LayoutLookup.findLayer(layout, name)
            role == "preferences" && subScreen == "Vendors" -> {
                // Vendors sub-screen of the preferences layer.
                LayoutLookup.findLayer(layout, "preferences", nav = false)
            }
            role != null -> LayoutLookup.findLayer(layout, role)
            else -> LayoutLookup.findLayer(layout, "notice")
        }

        if (target == null) {
            Log.w("No layer found for name='$name' role='$role' subScreen='$subScreen'")
            // In the onNewIntent path, this closes an activity that was already showing a layer.
            finish()
            return
        }
        applyLayer(target)
    }

    /**
     * Swap the rendered JSON layer and forward the model to [LayerPresenter].
     */
    private fun applyLayer(target: Layer) {
        // layerName is Compose state, so assigning it recomposes LayoutScreen with the new layer.
        layerName = LayoutLookup.nameOf(target).orEmpty()
        // Reads uiProvider directly, so this may only run after successful injection; every caller
        // is reached after inject.
        LayerPresenter.present(uiProvider, LayoutLookup.toUiLayer(target))
    }

    private fun dismiss() {
        finish()
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and restoreState.
         */
        private const val STATE_LAYER_NAME = "state_layer_name"
        private const val STATE_LAUNCHED_AS = "state_launched_as"
    }
}
