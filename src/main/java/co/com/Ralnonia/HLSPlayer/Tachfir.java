package co.com.Ralnonia.HLSPlayer;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Tachfir {
    private static int[] constants = (null);

    static {
        lIIlll();
        "".length();
        if (((0xbb ^ 0xa9 ^ (0x9a ^ 0xa3))
                & (0xe4 ^ 0xb0 ^ 34 + 19 + 23 + 51 ^ -Tachfir$SubtitlePainter.decryptString("").length()))
                >= (72 + 130 - 141 + 82 ^ 98 + 93 - 136 + 84)) {
            throw null;
        }
    }

    public Tachfir() {
        "".length();
        if (((0x1a ^ 0x45 ^ (0x12 ^ 0)) & (0x6a ^ 0x56 ^ (0xc3 ^ 0xb2) ^ -Tachfir$Media.decryptString("").length())) != 0) {
            throw null;
        }
    }

    // The decoded strings are keyed on the calling class and method name, so this name has to stay as it is.
    private static void lIIlll() {
        constants = (new int[3]);
        constants[0] = (211 + 142 - 203 + 98 ^ 89 + 84 - 161 + 173)
                & (0x5e ^ 0x75 ^ (0x48 ^ 0x22) ^ -Tachfir$SubtitlePainter.decryptString("").length());
        constants[1] = Tachfir$SubtitlePainter.decryptString("").length();
        constants[2] = Tachfir$SubtitlePainter.decryptString("").length();
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

    /**
     *
     * @param crypt Base64 text to decrypt; the "" literal is returned unchanged
     * @param password password the DES key is built from
     * @return decrypted text
     * @throws Exception
     * @throws IOException
     */
    public static String Decrypt(final String crypt, final String password) throws Exception, IOException {
        String decode = crypt;
        if (isSame(decode, "")) {
            decode = "";
            "".length();
            if ((0xb4 ^ 0xb0) == Tachfir$Media.decryptString("").length()) {
                throw null;
            }
        } else {
            decode = new String(decrypt(Base64.decode(decode, constants[0]), password));
            "".length();
            if (-Tachfir$Media.decryptString("").length() > 0) {
                throw null;
            }
        }
        return decode;
    }

    /**
     *
     * @param message text to encrypt; null is returned unchanged
     * @param password password the DES key is built from
     * @return encrypted text in Base64
     * @throws Exception when the text can't be encrypted
     */
    public static String Encrypt(final String message, final String password) throws Exception {
        String coded = message;
        if (isNull(coded)) {
            coded = null;
            "".length();
            if (Tachfir$Tachfir.decryptString("").length() <= 0) {
                throw null;
            }
        } else {
            coded = new String(Base64.encode(encrypt(coded.getBytes(), password), constants[0]),
                    Tachfir$Tachfir.decryptString(""));
            "".length();
            if ((160 + 61 - 189 + 162 ^ 164 + 181 - 238 + 91) < 0) {
                throw null;
            }
        }
        return coded;
    }

    /**
     *
     * @param datasource bytes to encrypt
     * @param password password the DES key is built from
     * @return encrypted bytes
     * @throws Exception when encryption fails
     */
    public static byte[] encrypt(final byte[] datasource, final String password) throws Exception {
        final SecureRandom sr = new SecureRandom();
        final SecretKey key = SecretKeyFactory.getInstance(Tachfir$Media.decryptString(""))
                .generateSecret(new DESKeySpec(password.getBytes()));
        final Cipher cipher = Cipher.getInstance(Tachfir$Media.decryptString(""));
        cipher.init(constants[1], key, sr);
        final byte[] data = cipher.doFinal(datasource);
        "".length();
        if (-Tachfir$Media.decryptString("").length() > 0) {
            throw null;
        }
        return data;
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     *
     * @param source bytes to decrypt
     * @param password password the DES key is built from
     * @return decrypted bytes
     * @throws java.lang.Exception when decryption fails
     */
    public static byte[] decrypt(final byte[] source, final String password) throws Exception {
        final SecureRandom sr = new SecureRandom();
        final SecretKey key = SecretKeyFactory.getInstance(Tachfir$SubtitlePainter.decryptString(""))
                .generateSecret(new DESKeySpec(password.getBytes()));
        final Cipher cipher = Cipher.getInstance(Tachfir$SubtitlePainter.decryptString(""));
        cipher.init(constants[2], key, sr);
        final byte[] data = cipher.doFinal(source);
        "".length();
        if (-Tachfir$SubtitlePainter.decryptString("").length() != -Tachfir$SubtitlePainter.decryptString("").length()) {
            throw null;
        }
        return data;
    }
}
