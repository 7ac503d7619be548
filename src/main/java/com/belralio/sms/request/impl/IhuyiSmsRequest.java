package com.belralio.sms.request.impl;

import cn.hutool.http.HttpUtil;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.request.DefaultSmsEmailRequest;

import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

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
        paramMap.put("content", String.format(config.getTemplateContent(), captcha));
        String response = null;
        response = HttpUtil.get("https://106.ihuyi.com/webservice/sms.php?method=Submit", paramMap);
        Document parse = Jsoup.parse(response);
        String code = ((Element) parse.select("code").get(0)).text();
        if (!"2".equals(code)) {
            String msg = ((Element) parse.select("msg").get(0)).text();
            throw new SmsEmailException(msg);
        }
        return true;
    }
}
