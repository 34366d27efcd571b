package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftDYHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftDYHM.iab.common.Base64DecoderException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;

class SignatureVerifier {
    public static native PublicKey gk(final String publicKey);

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param key             the public key to verify with
     * @param signedData      the data that was signed
     * @param signatureBase64 the Base64-encoded signature of the data
     */
    public static boolean verifySignature(final PublicKey key, String signedData, String signatureBase64) {
        info("InAppBilling", "signature: " + signatureBase64);
        try {
            final Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(Base64.decode(signatureBase64))) {
                err("InAppBilling", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            err("InAppBilling", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            err("InAppBilling", "Invalid key specification.");
        } catch (SignatureException e) {
            err("InAppBilling", "Signature exception.");
        } catch (Base64DecoderException e) {
            err("InAppBilling", "Base64 decoding failed.");
        }
        return false;
    }

    public static native long gn();

    public static native boolean in(final long handle);

    public static native void rn(final long handle);

    private static void info(String tag, String msg) { }
    private static void logWarning(String tag, String msg) { }
    private static void err(String tag, String msg) { }

    /**
     * Generates a public key from the given key spec.
     *
     * @param factory keyspec factory
     * @param specKey public key spec
     */
    public static PublicKey generatePublicKey(final KeyFactory factory, final X509EncodedKeySpec specKey) {
        PublicKey pubKey = null;
        try {
            pubKey = factory.generatePublic(specKey);
        } catch (InvalidKeySpecException e) {
            err("InAppBilling", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        }

        return pubKey;
    }

    /**
     * Extracts the purchase data, if a signature is given and it matches.
     *
     * @param signedData the data that was signed
     * @param signature  the signature of the data, with the private key
     */
    public static PurchaseRecord verifyPurchase(final String signedData, final String signature) {
        if (signedData == null) {
            err("InAppBilling", "data is null");
            return null;
        }
        info("InAppBilling", "signedData: " + signedData);

        if (!TextUtils.isEmpty(signature)) {
            final PublicKey key = gk(InAppBilling.gk());
            if (!verifySignature(key, signedData, signature)) {
                logWarning("InAppBilling", "signature does not match data.");
                return null;
            }
            try {
                return new PurchaseRecord(signedData, signature);
            } catch (JSONException e) {
                err("InAppBilling", "JSON exception: " + e);
                return null;
            }
        }
        return null;
    }
}
