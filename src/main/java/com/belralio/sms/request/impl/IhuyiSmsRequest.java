/*
 * Sends a captcha as a text message by an HTTP GET to the Ihuyi endpoint, then reads the result
 * out of the markup that comes back.
 */
package com.belralio.sms.request.impl;

import cn.hutool.http.HttpUtil;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.constants.SystemConstants;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.request.DefaultSmsEmailRequest;

import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class IhuyiSmsRequest extends DefaultSmsEmailRequest {
    public IhuyiSmsRequest(SmsEmailConfig config) {
        super(config);
    }

    @Override
    public boolean sendCaptcha(String target, String captcha) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("account", config.getAccessKey());
        paramMap.put("password", config.getSecretKey());
        paramMap.put("mobile", target);
        // The template needs one format placeholder; for example, "Code: %s" with 123456 gives
        // "Code: 123456".
        paramMap.put("content", String.format(config.getTemplateContent(), captcha));
        String response = HttpUtil.get(SystemConstants.IHUYI_URL, paramMap);
        // Jsoup parses the reply as HTML. Only the text of the first code element decides success,
        // with "2" meaning sent, and a reply with no such element makes get(0) throw.
        Document document = Jsoup.parse(response);
        String code = document.select("code").get(0).text();
        if (!"2".equals(code)) {
            String msg = document.select("msg").get(0).text();
            throw new SmsEmailException(msg);
        }
        return true;
    }
}
