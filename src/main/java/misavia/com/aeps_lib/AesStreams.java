/*
 * Encrypts and decrypts whole streams: each direction reads its input fully into memory, runs one
 * doFinal and returns the result as a new in-memory stream. encrypt puts a fresh 16-byte IV before
 * the ciphertext and Base64-encodes both together; decrypt takes the first 16 decoded bytes back
 * as the IV. aes is the shared check for both directions.
 */
package misavia.com.aeps_lib;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES-256 streams of the AEPS protocol.
 */
public class AesStreams {

    /**
     * Encrypts a stream with AES-256 ("AES256": a 32-byte key, CBC, PKCS#5 padding, a random IV):
     * the answer is the Base64 text of the IV followed by the ciphertext.
     */
    public static InputStream encrypt(String algorithm, byte[] key, InputStream in) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = aes(algorithm, Cipher.ENCRYPT_MODE, key, iv).doFinal(readAll(in));
        // The copy is as long as IV and ciphertext together, with the IV at the front: 20 bytes of
        // input pad to 32 of ciphertext, giving 48 bytes.
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return new ByteArrayInputStream(Base64.encode(out, Base64.NO_WRAP));
    }

    /** Decrypts what encrypt wrote. */
    public static InputStream decrypt(String algorithm, byte[] key, InputStream in) throws GeneralSecurityException, IOException {
        byte[] sealed = Base64.decode(readAll(in), Base64.DEFAULT);
        // The ciphertext is everything after the 16 IV bytes.
        return new ByteArrayInputStream(aes(algorithm, Cipher.DECRYPT_MODE, key, Arrays.copyOf(sealed, 16)).doFinal(sealed, 16, sealed.length - 16));
    }

    static Cipher aes(String algorithm, int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        // Any name but AES256, or any key not exactly 32 bytes, is refused before a cipher is
        // made.
        if (!"AES256".equals(algorithm) || key.length != 32) {
            throw new InvalidKeyException(algorithm + " needs a 32-byte key");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1, whatever the chunk sizes.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
