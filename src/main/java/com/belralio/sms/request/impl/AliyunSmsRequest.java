/*
 * Sends a captcha as a text message through the Aliyun SMS SDK, using the shared client from
 * SmsManager and the region, sign name and template id from the inherited config. Success returns
 * true, and every failure surfaces as SmsEmailException.
 */
package com.belralio.sms.request.impl;

import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.request.DefaultSmsEmailRequest;
import com.belralio.sms.utils.SmsManager;

public class AliyunSmsRequest extends DefaultSmsEmailRequest {
    public AliyunSmsRequest(SmsEmailConfig smsEmailConfig) {
        super(smsEmailConfig);
    }

    @Override
    public boolean sendCaptcha(String target, String captcha) {
        IAcsClient smsClient = SmsManager.getAliyunSmsClient(config);
        SendSmsRequest request = new SendSmsRequest();
        request.setSysRegionId(config.getRegionId());
        request.setPhoneNumbers(target);
        request.setSignName(config.getSignName());
        request.setTemplateCode(config.getTemplateId());
        // The captcha becomes the template variable named code; for example, captcha 482913 gives
        // {"code":"482913"}.
        request.setTemplateParam("{\"code\":\"" + captcha + "\"}");
        try {
            SendSmsResponse sendSmsResponse = smsClient.getAcsResponse(request);
            String code = sendSmsResponse.getCode();
            // Only the exact string OK counts as success; any other code throws with the
            // provider's message.
            if (!"OK".equals(code)) {
                throw new SmsEmailException(sendSmsResponse.getMessage());
            }
            return true;
        } catch (ClientException e) {
            throw new SmsEmailException("请求失败");
        }
    }
}
