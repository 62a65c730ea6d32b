// Stand-in for the pairing crypto library's native entry class (the vendor's JNI library, not
// available here). AesEncrypt does real AES with the JDK: AES/ECB/PKCS5Padding under the given
// key (16, 24 or 32 bytes), the cipher text written to out; returns its length, or -1 when the key
// is unusable or out is too small.
package com.fos.crypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FosCryptJNI {

    public static int AesEncrypt(byte[] in, int inLength, byte[] out, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(in, 0, inLength);
            if (encrypted.length > out.length) {
                return -1;
            }
            System.arraycopy(encrypted, 0, out, 0, encrypted.length);
            return encrypted.length;
        } catch (Exception e) {
            return -1;
        }
    }
}
