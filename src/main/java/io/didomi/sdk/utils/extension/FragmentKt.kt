package io.didomi.sdk.utils.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Collect a state flow in the fragment's lifecycle scope; values can be safely handled directly in
 * [collector] without dispatching them to the main thread.
 */
internal inline fun <T> Fragment.registerStateFlow(
    stateFlow: StateFlow<T>,
    crossinline collector: (T) -> Unit
): Job = lifecycleScope.launch {
    // StateFlow collection never completes, so the Job ends only when cancelled or the fragment is
    // destroyed.
    stateFlow.collect { collector(it) }
}
