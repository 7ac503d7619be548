/*
 * Binds properties under the sms.aliyun prefix into five string fields and exposes them through
 * the inherited getters. It then registers an AliyunSmsRequest bean that is built from this same
 * object. Getters it does not override, such as getAppId and every mail getter, return null from
 * the base class.
 */
package com.belralio.sms.config;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.request.impl.AliyunSmsRequest;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * With ignoreInvalidFields set, binding skips a value that cannot be converted rather than failing
 * startup. Spring fills the fields through the setters below, so a field stays null when its key
 * is absent.
 */
@Configuration
@ConfigurationProperties(value = "sms.aliyun", ignoreInvalidFields = true)
public class AliyunSmsEmailConfig extends SmsEmailConfig {
    private String accessKey;
    private String secretKey;
    private String signName;
    private String templateId;
    private String regionId;

    /**
     * This bean name equals the type string of SmsEmailRequestTypeEnum.ALIYUN, which the factory
     * uses as the context lookup key. Renaming either one breaks that lookup.
     */
    @Bean(name = "aliyun-sms")
    public AliyunSmsRequest aliyunSmsRequest() {
        return new AliyunSmsRequest(this);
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
