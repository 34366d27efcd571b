/*
 * Reports facts about the running app's signing and install source as strings. getCertificate
 * picks one of these by a numeric type: a hex digest of the first signature parsed as X.509 (MD5,
 * SHA1 or SHA256), a Base64 text of that signature's raw bytes, or the installing package's name.
 * Every getter returns the literal text "null" instead of a null reference when it cannot produce
 * a value. getCertificate stores the context in a shared static field, and getInstallerPackage
 * depends on that field, so getCertificate must have run first.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.Base64Coder;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
    /**
     * This field is set only by getCertificate; calling getInstallerPackage before that leaves it
     * null, and the getPackageManager call then throws NullPointerException.
     */
    private static Context appContext;

    /**
     * Converts the bytes to uppercase hex, two digits per byte, e.g. {0x0A, 0xFF} gives "0A:FF"
     * and then "0AFF".
     */
    private static String byte2HexFormatted(byte[] array) {
        StringBuilder str = new StringBuilder(array.length * 2);
        for (int i = 0; i < array.length; i++) {
            // A negative byte is sign-extended, so -1 yields "ffffffff"; the substring step below
            // keeps only the last two digits, "ff".
            String h = Integer.toHexString(array[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (array.length - 1)) str.append(':');
        }
        // The colon separators added in the loop are stripped here, so callers get plain hex of
        // length twice the array size.
        String signatureStr = str.toString().replaceAll(":", "");
        return signatureStr;
    }

    public static String getCertificate(Context context, int certificate_type) {
        // The context is stored before the switch so that case 4, which reads appContext, sees
        // this call's context.
        appContext = context;
        String signature_result;

        switch (certificate_type) {
            case 0:
                signature_result = getCertificateFingerprint("MD5");
                break;
            case 1:
                signature_result = getCertificateFingerprint("SHA1");
                break;
            case 2:
                signature_result = getCertificateFingerprint("SHA256");
                break;
            case 3:
                signature_result = getPemCertificate();
                break;
            case 4:
                signature_result = getInstallerPackage();
                break;
            default:
                // Any type outside 0 to 4 gives an empty string, which is different from the
                // "null" text that the getters return on failure.
                signature_result = "";
        }
        return signature_result;
    }

    public static String getCertificateFingerprint(String algorithm) {
        MessageDigest messageDigest;
        byte[] certBytes;
        String fingerprint = null;

        try {
            // Only the first signature is used; any further signers are ignored.
            certBytes = SUtils.GetSignatures()[0].toByteArray();

            ByteArrayInputStream input = new ByteArrayInputStream(certBytes);

            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException ignore) {
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException ignored) {
            }

            try {
                messageDigest = java.security.MessageDigest.getInstance(algorithm);
                // The digest is computed over the certificate's re-encoded form from getEncoded,
                // not over the raw signature bytes. An unknown algorithm name is caught below and
                // ends as "null".
                certBytes = messageDigest.digest(c.getEncoded());
                fingerprint = byte2HexFormatted(certBytes);
            } catch (NoSuchAlgorithmException | CertificateEncodingException ignored) {
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return (fingerprint == null) ? "null" : fingerprint;
    }

    public static String getInstallerPackage() {
        String installerPackageName = null;
        // From API level 30 (R) onward the install-source query is used; older levels use the
        // older per-package getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                installerPackageName = appContext.getPackageManager().getInstallSourceInfo(SUtils.getApplicationContext().getPackageName()).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
            }

        } else {
            // This getter returns null when no installer is recorded, which the return line maps
            // to "null".
            installerPackageName = appContext.getPackageManager().getInstallerPackageName(SUtils.getApplicationContext().getPackageName());
        }

        return (installerPackageName == null) ? "null" : installerPackageName;
    }

    public static String getPemCertificate() {
        String cert_pem = null;
        try {
            // The raw signature bytes are Base64-encoded with no header or footer lines added
            // here.
            cert_pem = new String(Base64Coder.encode(SUtils.GetSignatures()[0].toByteArray()));
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return (cert_pem == null) ? "null" : cert_pem;
    }
}
