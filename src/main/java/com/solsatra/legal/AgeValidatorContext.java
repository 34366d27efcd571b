/*
 * Wraps one AgeValidatorInterface and forwards age lookups, initialisation and the log id to it.
 * On construction it registers a pre-resume listener with Legal. That listener clears the
 * payment-dialog flag each time the tracked activity is about to resume.
 */
package com.solsatra.legal;

import android.content.Context;

import androidx.annotation.NonNull;

public class AgeValidatorContext {
    private final AgeValidatorInterface m_ageValidator;
    private final ActivityPreResumedListener m_activityPreResumedListener;
    private ActionResult m_lastRequestProductsActionResult;
    private long m_lastRequestProductsTime = 0;
    /**
     * Volatile, so a clear made in the lifecycle callback is seen by threads that call
     * IsPaymentDialogOpening.
     */
    private volatile boolean m_isPaymentDialogOpening;
    private int m_logId;

    public AgeValidatorContext(AgeValidatorInterface ageValidator) {
        m_ageValidator = ageValidator;
        m_isPaymentDialogOpening = false;
        m_logId = 0;

        // Kept in a field because Legal holds listeners only weakly; without this strong reference
        // the listener could be collected and stop firing.
        m_activityPreResumedListener = new ActivityPreResumedListener() {
            @Override public void onPreResumed() { m_isPaymentDialogOpening = false; }
        };

        Legal.RegisterActivityPreResumedListener(m_activityPreResumedListener);
    }

    private void Error(@NonNull String msg) {
        if (m_ageValidator != null) {
            LegalLog.Error(m_logId, "[" + m_ageValidator.GetName() + "] " + msg);
        }
    }
    private void Info(@NonNull String msg) {
        if (m_ageValidator != null) {
            LegalLog.Info(m_logId, "[" + m_ageValidator.GetName() + "] " + msg);
        }
    }
    private void Warn(@NonNull String msg) {
        if (m_ageValidator != null) {
            LegalLog.Warn(m_logId, "[" + m_ageValidator.GetName() + "] " + msg);
        }
    }

    public boolean IsPaymentDialogOpening() {
        return m_isPaymentDialogOpening;
    }

    public ActionResult RequestGetAgeInfo(Context ctx) {
        return m_ageValidator.GetAgeInfo(ctx);
    }
    public ActionResult RequestInitAgeValidator() {
        // The result keeps op state -18001 because this method does not change it, and the
        // listener passed to Init declares no methods.
        ActionResult actionResult = new ActionResult(-18001);

        m_ageValidator.Init(new ResultListener(){

        });

        return actionResult;
    }

    public void SetLogId(final int logId) {
        // Forwarding puts the validator's logs under the same id; an id of 0 makes LegalLog drop
        // the native messages.
        m_logId = logId;
        m_ageValidator.SetLogId(m_logId);
    }
}
