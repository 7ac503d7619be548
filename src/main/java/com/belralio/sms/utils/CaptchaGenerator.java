/*
 * Builds random captcha strings of digits, letters or both, six characters long unless a length is
 * given. Every public method delegates to generateCaptcha with its character pool.
 */
package com.belralio.sms.utils;

import java.security.SecureRandom;
import java.util.Random;

public class CaptchaGenerator {
    private CaptchaGenerator() {
    }

    private static final String NUMBERS = "0123456789";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int DEFAULT_LENGTH = 6;

    public static String generateNumericCaptcha() {
        return generateCaptcha(NUMBERS, DEFAULT_LENGTH);
    }

    public static String generateNumericCaptcha(int length) {
        return generateCaptcha(NUMBERS, length);
    }

    public static String generateAlphabeticCaptcha() {
        return generateCaptcha(LETTERS, DEFAULT_LENGTH);
    }

    public static String generateAlphabeticCaptcha(int length) {
        return generateCaptcha(LETTERS, length);
    }

    public static String generateAlphaNumericCaptcha() {
        return generateCaptcha(NUMBERS + LETTERS, DEFAULT_LENGTH);
    }

    public static String generateAlphaNumericCaptcha(int length) {
        return generateCaptcha(NUMBERS + LETTERS, length);
    }

    /**
     * Each position is drawn independently and uniformly from the pool, using a fresh SecureRandom
     * on every call. For example, 6 digits give 10^6 possible codes, and the 62-character mixed
     * pool gives 62^6. A length of zero or less yields an empty string.
     */
    private static String generateCaptcha(String characters, int length) {
        StringBuilder captcha = new StringBuilder();
        Random random = new SecureRandom();

        for (int i = 0; i < length; i++) {
            int index = random.nextInt(characters.length());
            captcha.append(characters.charAt(index));
        }

        return captcha.toString();
    }
}
