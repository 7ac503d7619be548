/*
 * Unchecked exception carrying only a message, thrown by the request factory.
 */
package com.belralio.sms.exception;

public class SmsEmailException extends RuntimeException {
    public SmsEmailException(String message) {
        super(message);
    }
}
