package com.belralio.sms.request;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.exception.SmsEmailException;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * @desc 发送短信/邮件的默认实现，持有配置并提供发送邮件的公共方法
 */
public abstract class DefaultSmsEmailRequest implements SmsEmailRequest {
    protected SmsEmailConfig config;

    protected DefaultSmsEmailRequest(SmsEmailConfig config) {
        this.config = config;
    }

    /**
     * @desc 获取邮件会话，未创建时按配置创建需认证的SMTP会话
     * @param session 已有的会话
     * @return {@link Session}
     */
    protected Session getSession(Session session) {
        if (session != null) {
            return session;
        }
        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", config.getHost());
        props.put("mail.smtp.port", config.getPort());
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        return Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(config.getEmail(), config.getAuthCode());
            }
        });
    }

    /**
     * @desc 发送验证码邮件
     * @param session 邮件会话
     * @param target 目标邮箱
     * @param captcha 验证码
     */
    protected void sendEasyEmail(Session session, String target, String captcha) {
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(config.getEmail()));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(target));
            message.setSubject(config.getSubject(), "UTF-8");
            message.setText(String.format(config.getTemplateContent(), captcha), "UTF-8");
            Transport.send(message);
        } catch (MessagingException e) {
            throw new SmsEmailException("邮件发送失败：" + e.getMessage());
        }
    }
}
