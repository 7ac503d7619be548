/*
 * Routes a captcha to an SMS or mail sender. getType classifies the target, and sendCaptcha asks
 * the request factory for the provider of that kind.
 */
package com.belralio.sms.utils;

import com.belralio.sms.constants.SmsEmailRequestTypeEnum;
import com.belralio.sms.request.SmsEmailRequest;
import com.belralio.sms.request.SmsEmailRequestFactory;

public class SmsEmailUtils {
    private SmsEmailUtils() {

    }

    public static void sendCaptcha(SmsEmailRequestTypeEnum smsType,
                                   SmsEmailRequestTypeEnum emailType,
                                   String target, String captcha) {
        String source = getType(target);
        SmsEmailRequest request;
        // A target that is not a phone number has already matched the mail pattern, since getType
        // throws otherwise, so it goes to the mail provider.
        if ("phone".equals(source)) {
            request = SmsEmailRequestFactory.getInstance().getFileRequest(smsType);
        } else {
            request = SmsEmailRequestFactory.getInstance().getFileRequest(emailType);
        }
        // The boolean result is dropped, so the caller learns of failure only through exceptions.
        request.sendCaptcha(target, captcha);
    }

    // Returns "phone" for a mobile number, otherwise the first label of the mail domain.
    public static String getType(String target) {
        // Matches eleven digits that begin with 1 followed by a digit from 3 to 9.
        if (target.matches("^1[3456789]\\d{9}$")) {
            System.out.println("这是一个手机号");
            return "phone";
        } else if (target.matches("[\\w.-]+@([\\w-]+\\.)+[a-zA-Z]{2,}")) {
            String[] parts = target.split("@");
            // Only the label before the first dot of the domain is kept, so a domain like
            // mail.example.org yields mail.
            String platform = parts[1].split("\\.")[0];
            return platform;
        } else {
            throw new SecurityException("无效的手机号或邮箱");
        }
    }
}
