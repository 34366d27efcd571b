/*
 * Decrypts Base64 AES ciphertext with a key derived from a passphrase through SHA-256. getInstance
 * lazily creates and reuses one shared instance.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader
{
    private final String algorithm = "AES";
    private static DefReader instance;
    private byte[] deriveKeyBytes(String key)
    {
        // The 16 hex characters are ASCII, so they encode to exactly 16 bytes, which makes a
        // 128-bit AES key.
        return hashKey(key).getBytes();
    }
    
    // First 16 hex characters of the key's SHA-256 digest
    private String hashKey(String key)
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(key.getBytes("UTF-8"));
            byte[] result = digest.digest();
            
            for (byte b : result)
            {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so
                // 0x0a becomes "10a" and then "0a".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        }
        catch (Exception e)
        {
            
        }
        
        return sb.toString().substring(0, 16);
    }
    
    public String decrypt(String value, String key)
    {
        String dec;
        try
        {
            byte[] keyBytes = deriveKeyBytes(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
            // "AES" names no mode or padding, so the provider's default transformation is used.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            dec = new String(cipher.doFinal(Base64Coder.decode(value)));
        }
        catch (Exception e)
        {
            // Any failure, such as bad Base64 input, a wrong key or bad padding, returns null
            // instead of throwing.
            return null;
        }
        
        return dec;
    }
    
    public DefReader()
    {
        
    }
    
    public static DefReader getInstance()
    {
        if(instance == null)
            instance = new DefReader();
        
        return instance;
    }
}
