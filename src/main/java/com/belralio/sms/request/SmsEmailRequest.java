package com.belralio.sms.request;

/**
 * @desc 发送短信/邮件接口类
 */
public interface SmsEmailRequest {
    /**
     * @desc 发送验证码
     * @param target 目标邮箱或手机号
     * @param verifyCode 随机生成的验证码
     * @return 发送结果
     */
    boolean sendCaptcha(String target, String verifyCode);
}
