/*
 * Declares no members, and the private constructor prevents instances.
 */
package com.belralio.sms.utils;

public class EmailUtils {
    private EmailUtils() {
    }
}
