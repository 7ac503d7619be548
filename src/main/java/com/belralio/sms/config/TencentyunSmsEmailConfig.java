/*
 * Binds Tencent Cloud SMS settings under the sms.tencentyun prefix. It is the only config shown
 * that overrides getAppId, next to access key, secret, sign name, template id and region. It
 * registers a TencentyunSmsRequest bean named tencentyun-sms from this object, and every mail
 * getter returns null.
 */
package com.belralio.sms.config;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.request.impl.TencentyunSmsRequest;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Binding goes through the setters below. With ignoreInvalidFields, a bad value is skipped and its
 * field stays null instead of stopping startup.
 */
@Configuration
@ConfigurationProperties(value = "sms.tencentyun", ignoreInvalidFields = true)
public class TencentyunSmsEmailConfig extends SmsEmailConfig {
    private String accessKey;
    private String secretKey;
    /**
     * Aliyun's config has no such field, so only this provider gives getAppId a non-null value.
     */
    private String appId;
    private String signName;
    private String templateId;
    private String regionId;

    /**
     * The bean name equals the TENCENTYUN enum type string, which is how the factory looks this
     * sender up.
     */
    @Bean(name = "tencentyun-sms")
    public TencentyunSmsRequest tencentyunSmsRequest() {
        return new TencentyunSmsRequest(this);
    }

    @Override
    public String getAccessKey() {
        return accessKey;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getSignName() {
        return signName;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    public void setAccessKey(final String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(final String secretKey) {
        this.secretKey = secretKey;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setSignName(final String signName) {
        this.signName = signName;
    }

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }

    public void setRegionId(final String regionId) {
        this.regionId = regionId;
    }
}
