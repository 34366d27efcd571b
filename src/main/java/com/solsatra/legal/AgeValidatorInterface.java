/*
 * Contract for a store age check: a name for log tags, a log id, init, and a synchronous age
 * lookup.
 */
package com.solsatra.legal;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AgeValidatorInterface {
    public String GetName();
    public void SetLogId(int logId);
    public void Init(@NonNull ResultListener resultListener);
    public ActionResult GetAgeInfo(Context ctx);

}
