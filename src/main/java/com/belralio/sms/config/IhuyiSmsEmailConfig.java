package com.belralio.sms.config;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.request.impl.IhuyiSmsRequest;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @desc 互亿无线短信配置类
 */
@Configuration
@ConfigurationProperties(value = "sms.ihuyi", ignoreInvalidFields = true)
public class IhuyiSmsEmailConfig extends SmsEmailConfig {
    private String accessKey;
    private String secretKey;
    private String templateContent;

    @Bean(name = "ihuyi-sms")
    public IhuyiSmsRequest ihuyiSmsRequest() {
        return new IhuyiSmsRequest(this);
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
    public String getTemplateContent() {
        return templateContent;
    }

    public void setAccessKey(final String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(final String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTemplateContent(final String templateContent) {
        this.templateContent = templateContent;
    }
}
