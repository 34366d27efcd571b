/*
 * Runs a primary action sequence and, if it throws, runs a secondary sequence in a context that
 * exposes the caught throwable under the holder's key. Whichever result was produced is returned,
 * and a wrapper around null is returned when neither sequence yields one. Equality and hashing
 * cover the primary, the secondary and the holder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class ErrorFallback
        extends Action {
    /**
     * Supplies the key the caught throwable is bound under; when null the error is still caught
     * but is not exposed to the secondary.
     */
    private ErrorHolder errorHolder;
    private SequenceAction primary;
    private SequenceAction secondary;

    public ErrorFallback(SequenceAction mainAction, SequenceAction fallbackAction, ErrorHolder holder) {
        this.primary = mainAction;
        this.secondary = fallbackAction;
        this.errorHolder = holder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ErrorFallback.class == obj.getClass()) {
            ErrorFallback other = (ErrorFallback) obj;
            if (this.primary != null ? !this.primary.equals(other.primary) : other.primary != null) {
                return false;
            }
            if (this.secondary != null ? !this.secondary.equals(other.secondary) : other.secondary != null) {
                return false;
            }
            if (this.errorHolder != null) {
                return this.errorHolder.equals(other.errorHolder);
            }
            if (other.errorHolder == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the three hashes as (p*31 + s)*31 + h, with null fields counting 0; for hashes 1, 2
     * and 3 that is 33*31 + 3 = 1026.
     */
    public final int hashCode() {
        int primaryHash = this.primary != null ? this.primary.hashCode() : 0;
        primaryHash *= 31;
        primaryHash += this.secondary != null ? this.secondary.hashCode() : 0;
        primaryHash *= 31;
        return primaryHash + (this.errorHolder != null ? this.errorHolder.hashCode() : 0);
    }

    @Override
    public final ObjectWrapper resolve(Context2 ctx, Scope scope) {
        try {
            if (this.primary != null) {
                // Only the primary runs on this new context; the error context built below is
                // layered over the original ctx instead.
                Context2 copy = new Context2(ctx);
                return this.primary.resolve(copy, scope);
            }
        } catch (Throwable t) {
            if (this.secondary != null) {
                Map<String, Object> errorMap = new HashMap<>();

                // Expose the caught error under the holder's name, if one is set.
                if (this.errorHolder != null) {
                    errorMap.put(StringPool.canonicalize(this.errorHolder.getKey()), t);
                }

                Context2 ctx2 = new Context2(errorMap, ctx);
                return this.secondary.resolve(ctx2, scope);
            }
        }

        // Reached when primary is null, in which case the secondary never runs, or when primary
        // threw and there is no secondary.
        return new ObjectWrapper(null);
    }
}
