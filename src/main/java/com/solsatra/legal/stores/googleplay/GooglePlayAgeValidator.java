/*
 * Age validator backed by the Play age-signals library. GetAgeInfo first requests access to the
 * signals from an activity. Only when the access status is 1 does it request the signals
 * themselves and map them to a user status. The asynchronous callbacks write into one ActionResult
 * and release a latch that the calling thread waits on, so the call blocks until an answer, a
 * failure or a timeout. The op states used here are -18001 at start, 0 on an answer, -18000 on
 * failure, -18002 on timeout and -18003 on interruption.
 */
package com.solsatra.legal.stores.googleplay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsatra.legal.ActionResult;
import com.solsatra.legal.AgeValidatorInterface;
import com.solsatra.legal.LegalLog;
import com.solsatra.legal.ResultListener;
import com.google.android.play.agesignals.AgeSignalsAccessRequest;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GooglePlayAgeValidator implements AgeValidatorInterface {
    /**
     * Zero until SetLogId is called, and zero suppresses the native messages from Error, Info and
     * Warn.
     */
    private int m_logId;

    public GooglePlayAgeValidator(@NonNull String name) {
    }

    private void Debug(@NonNull String msg) {
        LegalLog.Debug("[" + GetName() + "] " + msg);
    }

    private void Error(@NonNull String msg) {
        LegalLog.Error(m_logId, "[" + GetName() + "] " + msg);
    }

    private void Info(@NonNull String msg) {
        LegalLog.Info(m_logId, "[" + GetName() + "] " + msg);
    }

    /**
     * Turns absent signal values into sentinel ints, such as -1 for a missing age bound.
     */
    private int ToIntOrDefault(@Nullable Integer value, int defaultValue) {
        return (value != null) ? value.intValue() : defaultValue;
    }

    /**
     * Map the Play age-signals values to an ActionResult.UserStatus_* value.
     * Returns -1 when the values cannot be mapped.
     */
    private int ToUserStatus(@Nullable Integer ageLower, @Nullable Integer ageUpper, @Nullable Integer ageRangeSource) {
        // Without a lower bound or a source nothing is mapped, even when an upper bound exists:
        // lower null and upper 17 give UNKNOWN.
        if (ageLower == null || ageRangeSource == null) {
            return ActionResult.UserStatus_UNKNOWN;
        }

        // Any upper bound means a closed range, which counts as underage whatever the source.
        // Example: lower 13, upper 15 gives UNDERAGE; lower 18, no upper, source 3 gives OVERAGE;
        // source 1 gives DECLARED.
        if (ageUpper != null) {
            return ActionResult.UserStatus_UNDERAGE;
        }

        switch (ageRangeSource.intValue()) {
            case 1: return ActionResult.UserStatus_DECLARED;

            case 2: return ActionResult.UserStatus_UNDERAGE;

            case 3:
            case 4:
                return ActionResult.UserStatus_OVERAGE;

            // Unlisted sources, such as 0 or 5, fall back to UNKNOWN.
            default:
                return ActionResult.UserStatus_UNKNOWN;
        }
    }


    private void Warn(@NonNull String msg) {
        LegalLog.Warn(m_logId, "[" + GetName() + "] " + msg);
    }

    /**
     * Requests age-signals access and, when sharing is granted, the age signals.
     * Waits at most 5 seconds for an answer.
     */
    @Override
    public ActionResult GetAgeInfo(Context ctx) {
        final ActionResult result = new ActionResult(-18001);

        final CountDownLatch latch = new CountDownLatch(1);
        // Access can only be requested from an Activity. Any other context yields a passthrough
        // result with op state 0 and user status UNKNOWN, and store availability stays at -1.
        final Activity activity = (ctx instanceof Activity) ? (Activity) ctx : null;
        if (activity == null) {
            Warn("AgeSignals: no Activity available; cannot request access -> age gate passthrough.");
            result.SetResponse(0, -1, -1, -1, -1); // rawStoreStatus = -1
            return result;
        }

        final AgeSignalsManager manager = AgeSignalsManagerFactory.create(ctx);

        Info("requestAgeSignalsAccess: requesting age-signals access...");
        manager
            .a(AgeSignalsAccessRequest.builder().b(activity).a())
            .addOnSuccessListener(accessSignalsResult -> {
                // A missing status counts as 0, which takes the not-shared branch below.
                int ageSignalStatus = ToIntOrDefault(accessSignalsResult.a(), 0);
                result.SetStoreAgeAvailability(ageSignalStatus);
                if (ageSignalStatus == 1) {
                    Info("AgeSignals access SHARED -> checkAgeSignals...");

                    manager
                        .b(AgeSignalsRequest.builder().a())
                        .addOnSuccessListener(ageSignals -> {
                            final Integer ageRangeSourceI = ageSignals.b();

                            // Absent bounds become -1, the ActionResult convention for not set; an
                            // open-ended range such as lower 18 keeps upper at -1.
                            final int lower = ToIntOrDefault(ageSignals.a(), -1);
                            final int upper = ToIntOrDefault(ageSignals.c(), -1);

                            // The mapping uses the nullable values, because -1 would hide whether
                            // a bound was present.
                            final int mapped = ToUserStatus(ageSignals.a(), ageSignals.c(), ageRangeSourceI);

                            final int rawAgeSourceInt = ToIntOrDefault(ageRangeSourceI, -1);

                            // Store the raw store status (provider-specific, for logging / optional downstream use).
                            result.SetResponse(0, mapped, lower, upper, rawAgeSourceInt);

                            Info("AgeSignals OK: ageRangeSource=" + rawAgeSourceInt + " ageLower=" + lower + " ageUpper=" + upper + " -> mappedUserStatus=" + mapped);
                            // Each terminal callback counts down once, which lets the waiting
                            // thread return before the timeout.
                            latch.countDown();
                        })
                        .addOnFailureListener(error -> {
                            // The failure message goes into the info string, and user status stays
                            // UNKNOWN as set by the constructor.
                            result.SetResponse(-18000, (error != null) ? error.getMessage() : "checkAgeSignals failed");
                            Error("checkAgeSignals FAILED: " + (error != null ? error.getMessage() : "null"));
                            latch.countDown();
                        });
                }
                else {
                    Info("AgeSignals access not shared (ageSignalsStatus=" + ageSignalStatus + ") -> age gate passthrough.");
                    // Access was answered but not granted, so the result succeeds with op state 0
                    // and no age data; the availability recorded above can still be read.
                    result.SetResponse(0, -1, -1, -1, -1);
                    latch.countDown();
                }
            })
            .addOnFailureListener(error -> {
                result.SetResponse(-18000, (error != null) ? error.getMessage() : "requestAgeSignalsAccess failed");
                Error("requestAgeSignalsAccess FAILED: " + (error != null ? error.getMessage() : "null"));
                latch.countDown();
            });

        try {
            if (!latch.await(5, TimeUnit.SECONDS)) {
                // Only a result still pending is marked as timed out, so an answer that lands
                // after the wait expires but before this check is not overwritten.
                if (result.GetOpState() == -18001) {
                    result.SetOpState(-18002);
                    Warn("AgeSignals: no answer within the 5s budget -- most likely Play's " +
                            "sharing-consent screen is open and awaiting the user. Age gate is " +
                            "used for this run; the next query (next launch or Resume) picks up " +
                            "the recorded decision.");
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interruption,
            // then marks the result -18003.
            Thread.currentThread().interrupt();
            result.SetOpState(-18003);
        }

        return result;
    }

    @Override
    public String GetName() {
        return "GooglePlay";
    }

    @Override
    public void SetLogId(int logId) {
        m_logId = logId;
    }

    @Override
    public void Init(@NonNull ResultListener resultListener) {
        // There is nothing to initialise, and the resultListener is not used.
        return;
    }

    /**
     * Always true, since there is no setup step.
     */
    public boolean IsInitialized() {
        return true;

    }
}
