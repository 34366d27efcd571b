/* Engine stand-in, consent: the natives of didomiwrapper.DidomiWrapperEventListener, one a
 * Didomi event, with no arguments. Each one prints its call. (cmp's and legal's natives are in core.c.) */
#include "engine.h"

#define DIDOMI_EVENT(name) \
    JNIEXPORT void JNICALL Java_com_solsatra_didomiwrapper_DidomiWrapperEventListener_##name(JNIEnv *env, jclass c) { \
        engine_log("DidomiWrapperEventListener." #name, ""); \
    }

DIDOMI_EVENT(NativeOnReady)
DIDOMI_EVENT(NativeOnError)
DIDOMI_EVENT(NativeOnConsentChanged)
DIDOMI_EVENT(NativeOnHideNotice)
DIDOMI_EVENT(NativeOnHidePreferences)
DIDOMI_EVENT(NativeOnLanguageUpdateFailed)
DIDOMI_EVENT(NativeOnLanguageUpdated)
DIDOMI_EVENT(NativeOnNoticeClickAgree)
DIDOMI_EVENT(NativeOnNoticeClickDisagree)
DIDOMI_EVENT(NativeOnNoticeClickMoreInfo)
DIDOMI_EVENT(NativeOnPreferencesClickAgreeToAll)
DIDOMI_EVENT(NativeOnPreferencesClickDisagreeToAll)
DIDOMI_EVENT(NativeOnPreferencesClickSaveChoices)
DIDOMI_EVENT(NativeOnShowNotice)
DIDOMI_EVENT(NativeOnShowPreferences)
DIDOMI_EVENT(NativeOnSyncReady)
