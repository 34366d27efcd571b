/*
 * Reads identity data about the installed app: the SHA-256 fingerprint of its signing certificate
 * as uppercase hex without separators, or the package name of the app that installed it.
 * getCertificate is the entry point. It stores the passed context in contextRef, which
 * getCertificateFingerprint and getInstallerPackage then dereference, so those two need a prior
 * getCertificate call. Failures caught inside either lookup come back as the literal string "null"
 * rather than a null reference.
 */
package com.solsatra.antihack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
    private static WeakReference contextRef;
    // Convert RAW values of signature to string
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -102 becomes "ffffff9a"; the
            // next two lines pad a single digit and keep only the last two, giving "9A" here and
            // "0A" for 10.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        // The colons added in the loop are stripped again, so the result has two hex digits per
        // byte: 64 characters for a SHA-256 digest.
        return str.toString().replaceAll(":", "");
    }

    public static String getCertificate(Context context, int signatureType) {
        // Overwrites the shared contextRef on every call.
        contextRef = new WeakReference(context);
        String result = "";
        // Only types 4 and 2 are handled; any other value returns the empty string.
        switch (signatureType) {
            case 4:
                result = getInstallerPackage();
                break;
            case 2: // CertificateFingerprint
                result = getCertificateFingerprint("SHA256");
                break;
        }

        return result;
    }

    // Returns the certificate fingerprint computed with the given hashing algorithm
    public static String getCertificateFingerprint(String hashingType) {
        // get app packaging certificate
        String certificate_string = null;
        try {
            // Get a list of Signatures of this application. In general there is one signature.
            Signature[] signatures = getSigningCertificates((Context)contextRef.get());
            // Transform the Signature object into its byte array representation,
            // then finally to its string representation.
            byte[] raw_cert = signatures[0].toByteArray();
            // Only signatures[0] is used, so with several signers the fingerprint reflects
            // whichever comes first in the returned array.
            InputStream certStream = new ByteArrayInputStream(raw_cert);

            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

                // Compute the certificate fingerprint.
                MessageDigest sha256 = null;
                // hashingType must be a MessageDigest algorithm name; an unknown name is caught
                // and leads to the "null" result.
                sha256 = MessageDigest.getInstance(hashingType);
                // The digest covers the whole DER encoding of the certificate.
                byte[] publicKey = sha256.digest(x509Cert.getEncoded());
                certificate_string = byte2HexFormatted(publicKey);


            } catch (CertificateException e) {
            } catch (NoSuchAlgorithmException e) {
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (certificate_string != null) ? certificate_string : "null";
    }

    public static String getInstallerPackage() {
        String installer = null;
        // API 30 added getInstallSourceInfo, which can throw NameNotFoundException; older releases
        // use getInstallerPackageName.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                installer = ((Context)contextRef.get()).getPackageManager().getInstallSourceInfo(((Context)contextRef.get()).getPackageName()).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                // Nothing
            }
        } else {
            installer = ((Context)contextRef.get()).getPackageManager().getInstallerPackageName(((Context)contextRef.get()).getPackageName());
        }
        // "null" is returned when no installer is recorded or the lookup failed.
        return (installer != null) ? installer : "null";
    }

    // Getting signatures behaves different depending on the Android version, thus needs a case by case strategy
    private static Signature[] getSigningCertificates(Context context) throws PackageManager.NameNotFoundException {
        Signature[] signatures;

        // API 28 introduced SigningInfo, which takes the place of the signatures field read on
        // older releases.
        if (Build.VERSION.SDK_INT >= 28) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;

            // With multiple signers the current signer set is returned; with one signer the
            // certificate history is used, which also lists earlier certificates if the signing
            // key was rotated.
            if (signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }
        } else {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        }

        return signatures;
    }
}
