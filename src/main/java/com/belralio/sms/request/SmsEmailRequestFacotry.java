/*
 * Lazily builds one shared factory and, given a request type, looks up the Spring bean named by
 * that type's string, returning it as an SmsEmailRequest. A failed lookup and a bean of any other
 * class both end in SmsEmailException.
 */
package com.belralio.sms.request;

import com.belralio.sms.constants.SmsEmailRequestTypeEnum;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.utils.SpringContextUtils;

/**
 * 消息/邮件 工厂类
 */
public class SmsEmailRequestFacotry {

    private static SmsEmailRequestFacotry instance;

    private SmsEmailRequestFacotry() {
    }

    public static SmsEmailRequestFacotry getInstance() {
        if (instance == null) {
            synchronized (SmsEmailRequestFacotry.class) {
                if (instance == null) {
                    instance = new SmsEmailRequestFacotry();
                }
            }
        }

        return instance;
    }

    public SmsEmailRequest getFileRequest(SmsEmailRequestTypeEnum type) {
        Object bean = null;
        try {
            bean = SpringContextUtils.getBean(type.getType());
        } catch (Exception e) {
            throw new SmsEmailException("name为" + type.getType() + "的Bean未加载，请确保配置文件impl配置正确");
        }

        // A null bean also fails this check, so it raises the same exception.
        if (bean instanceof SmsEmailRequest) {
            return (SmsEmailRequest) bean;
        } else {
            throw new SmsEmailException("服务未实现");
        }
    }

}
