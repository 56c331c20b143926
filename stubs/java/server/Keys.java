/*
 * Stand-in part: the chain's key scheme (a role key is SHA-256 of name + role + password, written
 * as WIF; public keys as "STM" + base58 of the compressed secp256k1 point and a RIPEMD-160
 * checksum) and the two ciphers the app shares with its services: the DES time token of
 * util.DESUtil and the AES of util.AESUtil used for key custody.
 */
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Keys {
    static final SecureRandom RND = new SecureRandom();
    private static final BigInteger P = new BigInteger("fffffffffffffffffffffffffffffffffffffffffffffffffffffffefffffc2f", 16);
    private static final BigInteger[] G = {
            new BigInteger("79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798", 16),
            new BigInteger("483ada7726a3c4655da4fbfc0e1108a8fd17b448a68554199c47d08ffb10d4b8", 16)};
    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    /** {WIF private key, public key} of one role of an account. */
    static String[] derive(String name, String role, String password) {
        byte[] k = sha256(utf8(name + role + password));
        BigInteger[] q = mul(new BigInteger(1, k));
        byte[] x = q[0].toByteArray(), pub = new byte[33], w = new byte[33];
        int n = Math.min(32, x.length);
        System.arraycopy(x, x.length - n, pub, 33 - n, n);
        pub[0] = (byte) (q[1].testBit(0) ? 3 : 2);
        w[0] = (byte) 0x80;
        System.arraycopy(k, 0, w, 1, 32);
        return new String[]{b58(cat(w, Arrays.copyOf(sha256(sha256(w)), 4))),
                "STM" + b58(cat(pub, Arrays.copyOf(ripemd160(pub), 4)))};
    }

    private static BigInteger[] add(BigInteger[] a, BigInteger[] b) {
        if (a == null) {
            return b;
        }
        BigInteger l = (a[0].equals(b[0])
                ? a[0].pow(2).multiply(BigInteger.valueOf(3)).multiply(a[1].shiftLeft(1).modInverse(P))
                : b[1].subtract(a[1]).multiply(b[0].subtract(a[0]).modInverse(P))).mod(P);
        BigInteger x = l.pow(2).subtract(a[0]).subtract(b[0]).mod(P);
        return new BigInteger[]{x, l.multiply(a[0].subtract(x)).subtract(a[1]).mod(P)};
    }

    private static BigInteger[] mul(BigInteger k) {
        BigInteger[] r = null, q = G;
        for (int i = 0; i < k.bitLength(); i++, q = add(q, q)) {
            if (k.testBit(i)) {
                r = add(r, q);
            }
        }
        return r;
    }

    static String b58(byte[] b) {
        StringBuilder s = new StringBuilder();
        BigInteger f = BigInteger.valueOf(58);
        for (BigInteger n = new BigInteger(1, b); n.signum() > 0; n = n.divide(f)) {
            s.append(B58.charAt(n.mod(f).intValue()));
        }
        for (int i = 0; i < b.length && b[i] == 0; i++) {
            s.append('1');
        }
        return s.reverse().toString();
    }

    static byte[] ripemd160(byte[] m) {
        String r = "0123456789abcdef74d1a6f3c0952eb83ae49f812706db5c19ba08c4d37fe56240597c2ae138b6fd",
                r2 = "5e7092b4d6f81a3c6b370d5aef8c4912f5137e69b8c2a04d86413bf05c2d97aecfa4158762de039b",
                s = "befc5879bdef6798768db97f7cf9b7dcbd67e9dfe8d65c75bcefef989e56865c9f5b68dc5cdeb856",
                s2 = "899bdff5778beec69df7c89b77c76fdb97fb866ecd5edd75f58bee6e69c9c5f885c9c5e68d65fdbb";
        int[] k = {0, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xa953fd4e}, k2 = {0x50a28be6, 0x5c4dd124, 0x6d703ef3, 0x7a6d76e9, 0};
        int[] h = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0}, x = new int[16];
        int n = (m.length + 72) / 64 * 64;
        byte[] b = Arrays.copyOf(m, n);
        b[m.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            b[n - 8 + i] = (byte) ((long) m.length * 8 >>> 8 * i);
        }
        for (int o = 0; o < n; o += 64) {
            for (int i = 0; i < 64; i++) {
                x[i / 4] = i % 4 == 0 ? b[o + i] & 255 : x[i / 4] | (b[o + i] & 255) << 8 * (i % 4);
            }
            int a = h[0], bb = h[1], c = h[2], d = h[3], e = h[4], a2 = a, b2 = bb, c2 = c, d2 = d, e2 = e, t;
            for (int j = 0; j < 80; j++) {
                t = Integer.rotateLeft(a + f(j / 16, bb, c, d) + x[dig(r, j)] + k[j / 16], dig(s, j)) + e;
                a = e;
                e = d;
                d = Integer.rotateLeft(c, 10);
                c = bb;
                bb = t;
                t = Integer.rotateLeft(a2 + f(4 - j / 16, b2, c2, d2) + x[dig(r2, j)] + k2[j / 16], dig(s2, j)) + e2;
                a2 = e2;
                e2 = d2;
                d2 = Integer.rotateLeft(c2, 10);
                c2 = b2;
                b2 = t;
            }
            t = h[1] + c + d2;
            h[1] = h[2] + d + e2;
            h[2] = h[3] + e + a2;
            h[3] = h[4] + a + b2;
            h[4] = h[0] + bb + c2;
            h[0] = t;
        }
        byte[] out = new byte[20];
        for (int i = 0; i < 20; i++) {
            out[i] = (byte) (h[i / 4] >>> 8 * (i % 4));
        }
        return out;
    }

    private static int dig(String s, int j) {
        return Character.digit(s.charAt(j), 16);
    }

    private static int f(int j, int x, int y, int z) {
        switch (j) {
            case 0: return x ^ y ^ z;
            case 1: return x & y | ~x & z;
            case 2: return (x | ~y) ^ z;
            case 3: return x & z | y & ~z;
            default: return x ^ (y | ~z);
        }
    }

    /** The time in ms inside a DESUtil token, or -1. */
    static long des(String token) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(utf8(com.belvivia.WhereIn.util.DESUtil.KEY), "DES"));
            return Long.parseLong(new String(c.doFinal(Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return -1;
        }
    }

    /** AESUtil.encrypt: AES/CBC, key = first 16 bytes of SHA-256(key), Base64 of IV + ciphertext. */
    static String aes(String plain, String key) throws Exception {
        byte[] iv = new byte[16];
        RND.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(sha256(utf8(key)), 16), "AES"), new IvParameterSpec(iv));
        return Base64.getEncoder().encodeToString(cat(iv, c.doFinal(utf8(plain))));
    }

    static byte[] sha256(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String random() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        return hex(b);
    }

    private static byte[] cat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
