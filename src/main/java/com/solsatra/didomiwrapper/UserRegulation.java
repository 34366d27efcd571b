/*
 * Converts a Didomi Regulation enum constant to a fixed integer code for callers outside Java. The
 * codes run from 0 for GDPR to 21 for VCDPA, and any constant not listed gets 22. For example,
 * CCPA gives 1 and UCPA gives 20.
 */
package com.solsatra.didomiwrapper;

import io.didomi.sdk.Regulation;

public class UserRegulation {

    // Convert the Didomi Regulation enum to an integer code
    public static int ToInt(Regulation regulation) {
        // Codes are written out explicitly rather than taken from ordinal(), so they do not shift
        // if the SDK reorders its enum. Switching on a null enum reference throws
        // NullPointerException.
        switch (regulation) {
            case GDPR: {
                return 0;
            }
            case CCPA: {
                return 1;
            }
            case CPA: {
                return 2;
            }
            case CPRA: {
                return 3;
            }
            case CTDPA: {
                return 4;
            }
            case DPDPA: {
                return 5;
            }
            case FDBR: {
                return 6;
            }
            case ICDPA: {
                return 7;
            }
            case INCDPA: {
                return 8;
            }
            case KCDPA: {
                return 9;
            }
            case MCDPA: {
                return 10;
            }
            case MNCDPA: {
                return 11;
            }
            case MODPA: {
                return 12;
            }
            case NDPA: {
                return 13;
            }
            case NHPA: {
                return 14;
            }
            case NJDPA: {
                return 15;
            }
            case OCPA: {
                return 16;
            }
            case RIDTPPA: {
                return 17;
            }
            case TDPSA: {
                return 18;
            }
            case TIPA: {
                return 19;
            }
            case UCPA: {
                return 20;
            }
            case VCDPA: {
                return 21;
            }
            // Catches every constant without its own case, including any the SDK adds, and maps
            // them all to 22.
            default:
            {
                return 22;
            }
            }
    }
}
