/*
 * Sends a captcha by mail through the inherited sendEasyEmail, using a session obtained from the
 * inherited getSession with this class's session field.
 */
package com.belralio.sms.request.impl;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.request.DefaultSmsEmailRequest;

import javax.mail.Session;

public class SinaEmailRequest extends DefaultSmsEmailRequest {
    private Session session;

    public SinaEmailRequest(SmsEmailConfig config) {
        super(config);
    }

    @Override
    public boolean sendCaptcha(String target, String captcha) {
        // Returns true whenever sendEasyEmail returns without throwing.
        sendEasyEmail(getSession(session), target, captcha);
        return true;
    }
}
