/*
 * Sends a captcha as a text message through the Tencent Cloud SMS SDK. It fills the request from
 * the inherited config and sends it with the shared client from SmsManager. Success returns true,
 * and both provider rejections and SDK errors become SmsEmailException.
 */
package com.belralio.sms.request.impl;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.request.DefaultSmsEmailRequest;
import com.belralio.sms.utils.SmsManager;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.sms.v20210111.SmsClient;
import com.tencentcloudapi.sms.v20210111.models.SendSmsRequest;
import com.tencentcloudapi.sms.v20210111.models.SendSmsResponse;
import com.tencentcloudapi.sms.v20210111.models.SendStatus;

public class TencentyunSmsRequest extends DefaultSmsEmailRequest {
    public TencentyunSmsRequest(SmsEmailConfig config) {
        super(config);
    }

    @Override
    public boolean sendCaptcha(String target, String captcha) {
        SendSmsRequest req = new SendSmsRequest();
        req.setSmsSdkAppId(config.getAppId());
        req.setSignName(config.getSignName());
        req.setTemplateId(config.getTemplateId());
        // Template parameters are positional, and the captcha is the only value passed, so it
        // fills the template's first slot.
        String[] templateParamSet = {captcha};
        req.setTemplateParamSet(templateParamSet);
        String[] phoneNumberSet = {target};
        req.setPhoneNumberSet(phoneNumberSet);
        SmsClient smsClient = SmsManager.getTencentyunSmsClient(config);
        try {
            SendSmsResponse res = smsClient.SendSms(req);
            // Each request carries exactly one phone number, so the first status in the set is the
            // one for target.
            SendStatus sendStatus = res.getSendStatusSet()[0];
            // Success here is the string Ok, compared case-sensitively, unlike the OK checked for
            // Aliyun.
            if (!"Ok".equals(sendStatus.getCode())) {
                throw new SmsEmailException(sendStatus.getMessage());
            }
            return true;
        } catch (TencentCloudSDKException e) {
            throw new SmsEmailException(e.getMessage());
        }
    }
}
