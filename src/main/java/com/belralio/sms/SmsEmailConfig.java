/*
 * Base settings type in which every getter returns null. Each provider subclass overrides only the
 * getters it binds, so any setting a provider does not use reads as null. With no base package
 * given, @ComponentScan scans this class's own package.
 */
package com.belralio.sms;

import org.springframework.context.annotation.ComponentScan;

/**
 * @desc SmsEmail配置类
 */
@ComponentScan
public class SmsEmailConfig {
    /**
     * 阿里云或者腾讯云使用的配置
     */
    public String getAccessKey() {
        // Subclasses that need a value override its getter; this null is what the others return.
        return null;
    }

    public String getSecretKey() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public String getSignName() {
        return null;
    }

    public String getTemplateId() {
        return null;
    }

    public String getRegionId() {
        return null;
    }

    /**
     * 邮箱使用的配置
     */
    public String getEmail() {
        return null;
    }

    public String getAuthCode() {
        return null;
    }

    public String getPassword() {
        return null;
    }

    public String getHost() {
        return null;
    }

    public String getSubject() {
        return null;
    }

    public String getPort() {
        return null;
    }

    public String getTemplateContent() {
        return null;
    }
}
