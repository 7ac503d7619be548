package com.belralio.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belralio.sms.config.AliyunSmsEmailConfig;
import com.belralio.sms.config.IhuyiSmsEmailConfig;
import com.belralio.sms.config.QqEmailConfig;
import com.belralio.sms.config.TencentyunSmsEmailConfig;
import com.belralio.sms.constants.SmsEmailRequestTypeEnum;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.request.SmsEmailRequestFactory;
import com.belralio.sms.utils.CaptchaGenerator;
import com.belralio.sms.utils.SmsEmailUtils;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;

import gateway.SmsGateway;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;

@SpringBootTest(classes = SmsEmailUtilsTest.App.class)
class SmsEmailUtilsTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(SmsEmailConfig.class)
    static class App {
    }

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig()
                    .withUser("sender@qq.com", "qq-code").withUser("sender@163.com", "netease-code")
                    .withUser("sender@sina.com", "sina-code").withUser("sender@outlook.com", "outlook-code"));

    private static Path outbox;
    private static HttpServer[] gateway;

    @Autowired
    private AliyunSmsEmailConfig aliyun;
    @Autowired
    private TencentyunSmsEmailConfig tencentyun;
    @Autowired
    private IhuyiSmsEmailConfig ihuyi;
    @Autowired
    private QqEmailConfig qq;

    @BeforeAll
    static void startGateway() throws Exception {
        outbox = Files.createTempFile("outbox", ".txt");
        gateway = SmsGateway.start(outbox);
    }

    @AfterAll
    static void stopGateway() {
        for (HttpServer server : gateway) {
            server.stop(0);
        }
    }

    @ParameterizedTest
    @CsvSource({"QQ, user@qq.com, sender@qq.com, QQ captcha", "NETEASE, user@163.com, sender@163.com, Netease captcha",
            "SINA, user@sina.com, sender@sina.com, Sina captcha", "OUTLOOK, user@outlook.com, sender@outlook.com, Outlook captcha"})
    void sendsMailCaptcha(SmsEmailRequestTypeEnum type, String target, String from, String subject) throws Exception {
        SmsEmailUtils.sendCaptcha(SmsEmailRequestTypeEnum.ALIYUN, type, target, "482913");

        MimeMessage message = greenMail.getReceivedMessages()[0];
        assertEquals(target, message.getAllRecipients()[0].toString());
        assertEquals(from, message.getFrom()[0].toString());
        assertEquals(subject, message.getSubject());
        assertTrue(message.getContent().toString().contains("482913"));
    }

    @Test
    void refusedMailLoginFails() {
        qq.setAuthCode("wrong-code");
        try {
            assertThrows(SmsEmailException.class, () -> SmsEmailUtils.sendCaptcha(SmsEmailRequestTypeEnum.ALIYUN,
                    SmsEmailRequestTypeEnum.QQ, "user@qq.com", "482913"));
        } finally {
            qq.setAuthCode("qq-code");
        }
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @ParameterizedTest
    @CsvSource({"ALIYUN, aliyun 13800138000 {\"code\":\"482913\"}", "TENCENTYUN, tencentyun 13800138000 482913",
            "IHUYI, ihuyi 13800138000 Your code is 482913."})
    void sendsSmsCaptcha(SmsEmailRequestTypeEnum type, String delivered) throws Exception {
        SmsEmailUtils.sendCaptcha(type, SmsEmailRequestTypeEnum.QQ, "13800138000", "482913");

        List<String> lines = Files.readAllLines(outbox);
        assertEquals(delivered, lines.get(lines.size() - 1));
    }

    @Test
    void refusedSmsRaisesGatewayMessage() {
        aliyun.setSignName(null);
        tencentyun.setTemplateId(null);
        ihuyi.setAccessKey(null);
        try {
            assertEquals("短信签名不合法", refusal(SmsEmailRequestTypeEnum.ALIYUN));
            assertEquals("模板未审批或内容不匹配", refusal(SmsEmailRequestTypeEnum.TENCENTYUN));
            assertEquals("用户名或密码不正确", refusal(SmsEmailRequestTypeEnum.IHUYI));
        } finally {
            aliyun.setSignName("Belralio");
            tencentyun.setTemplateId("100001");
            ihuyi.setAccessKey("ihuyi-account");
        }
    }

    private static String refusal(SmsEmailRequestTypeEnum type) {
        return assertThrows(SmsEmailException.class,
                () -> SmsEmailUtils.sendCaptcha(type, SmsEmailRequestTypeEnum.QQ, "13800138000", "482913")).getMessage();
    }

    @Test
    void targetDecidesSmsOrMail() {
        assertEquals("phone", SmsEmailUtils.getType("13800138000"));
        assertEquals("163", SmsEmailUtils.getType("user@163.com"));
        assertEquals("mail", SmsEmailUtils.getType("zhang.san-1@mail.my-corp.example.info"));
        assertThrows(SecurityException.class, () -> SmsEmailUtils.getType("12800138000"));
        assertThrows(SecurityException.class, () -> SmsEmailUtils.getType("user@qq"));
    }

    @Test
    void unknownTypesAreRefused() {
        assertThrows(SecurityException.class, () -> SmsEmailRequestTypeEnum.getByKey("yahoo-email"));
        assertThrows(SmsEmailException.class,
                () -> SmsEmailRequestFactory.getInstance().getFileRequest(SmsEmailRequestTypeEnum.GMAIL));
    }

    @Test
    void captchaHasLengthAndCharacters() {
        assertTrue(CaptchaGenerator.generateNumericCaptcha().matches("[0-9]{6}"));
        assertTrue(CaptchaGenerator.generateAlphabeticCaptcha(8).matches("[A-Za-z]{8}"));
        assertTrue(CaptchaGenerator.generateAlphaNumericCaptcha(4).matches("[0-9A-Za-z]{4}"));
    }
}
