// Stand-in for the sound-wave pairing crypto library (the vendor's JNI library, not available
// here). VoiceEncrypt does real work with the JDK: AES/CTR (no padding, so the output is as long
// as the input) under the MD5 of the given key with a zero counter; returns the output length, or
// -1 when out is too small. The first argument (the text kind) does not change the cipher.
package com.ivy.iCrypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class iCrypto {

    public static int VoiceEncrypt(int kind, byte[] in, int inLength, byte[] out, int outLength, byte[] key, int keyLength) {
        if (outLength < inLength || out.length < inLength) {
            return -1;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(key, 0, keyLength);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.digest(), "AES"), new IvParameterSpec(new byte[16]));
            byte[] encrypted = cipher.doFinal(in, 0, inLength);
            System.arraycopy(encrypted, 0, out, 0, encrypted.length);
            return encrypted.length;
        } catch (Exception e) {
            return -1;
        }
    }
}
