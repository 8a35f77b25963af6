/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.util;

import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Salted password hashes: SHA-256 over the salt bytes and the plain password, as hex text.
 */
public final class PasswordUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordUtil() {
    }

    public static byte[] generateSalt() {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return salt;
    }

    public static String password(byte[] salt, String plain) {
        return Hashing.sha256().newHasher().putBytes(salt).putString(plain, StandardCharsets.UTF_8).hash().toString();
    }

    public static String salt(byte[] salt) {
        return BaseEncoding.base16().lowerCase().encode(salt);
    }
}
