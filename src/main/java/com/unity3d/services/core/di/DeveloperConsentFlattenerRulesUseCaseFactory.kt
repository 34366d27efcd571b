/*
 * Stateless singleton factory that returns a fresh developer consent flattener rules use case per
 * call, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

internal object DeveloperConsentFlattenerRulesUseCaseFactory : () -> FlattenerRulesUseCase {
    override fun invoke(): FlattenerRulesUseCase = DeveloperConsentFlattenerRulesUseCase()
}
