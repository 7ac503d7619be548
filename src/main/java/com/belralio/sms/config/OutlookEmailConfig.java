package com.belralio.sms.config;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.request.impl.OutlookEmailRequest;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @desc 微软邮箱配置类
 */
@Configuration
@ConfigurationProperties(value = "email.outlook", ignoreInvalidFields = true)
public class OutlookEmailConfig extends SmsEmailConfig {
    private String host;
    private String port;
    private String email;
    private String authCode;
    private String subject;
    private String templateContent;

    @Bean(name = "outlook-email")
    public OutlookEmailRequest outlookEmailRequest() {
        return new OutlookEmailRequest(this);
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getPort() {
        return port;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getTemplateContent() {
        return templateContent;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public void setPort(final String port) {
        this.port = port;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setAuthCode(final String authCode) {
        this.authCode = authCode;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public void setTemplateContent(final String templateContent) {
        this.templateContent = templateContent;
    }
}
