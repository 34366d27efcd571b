/*
 * Declares encryption of strings and of byte arrays, each surfacing the checked JCA exceptions. A
 * factory singleton hands out a new EncryptorImpl per call, and a nested class groups static test
 * hooks.
 */
package com.moloco.sdk.internal.services.encryption;

import androidx.annotation.VisibleForTesting;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Encryptor {

    /**
     * Aliases the factory singleton so callers write Encryptor.instance.createEncryptor().
     */
    EncryptorFactory instance = EncryptorFactory.instance;

    byte[] encryptString(String value) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Unlike encryptString, this also declares InvalidAlgorithmParameterException, so callers must
     * handle it too.
     */
    byte[] encryptBytes(byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    public static final class EncryptorFactory {

        public static final EncryptorFactory instance = new EncryptorFactory();

        /**
         * No caching: each call returns a separate EncryptorImpl.
         */
        public final Encryptor createEncryptor() {
            return new EncryptorImpl();
        }
    }

    public final class EncryptorTestHooks {

        /**
         * otherwise = 2 is VisibleForTesting.PRIVATE, so lint reports calls from production code.
         */
        @VisibleForTesting(otherwise = 2)
        public static void resetForTesting() {
        }

        @VisibleForTesting(otherwise = 2)
        public static void clearForTesting() {
        }

    }
}
