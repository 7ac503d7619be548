/*
 * A lazily created singleton that maps a SmsEmailRequestTypeEnum to its sender. It looks up the
 * Spring bean whose name is the enum's type string. A failed lookup, or a bean that does not
 * implement SmsEmailRequest, becomes a SmsEmailException.
 */
package com.belralio.sms.request;

import com.belralio.sms.constants.SmsEmailRequestTypeEnum;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.utils.SpringContextUtils;

/**
 * @desc 工厂类
 */
public class SmsEmailRequestFactory {

    private static SmsEmailRequestFactory instance;

    /**
     * 私有化构造器，外界无法new
     */
    private SmsEmailRequestFactory() {}

    /**
     * 获取SmsEmailRequestFactory的实例化对象
     * @return {@link SmsEmailRequestFactory}
     */
    public static SmsEmailRequestFactory getInstance() {
        if (null == instance) {
            synchronized (SmsEmailRequestFactory.class) {
                // A second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == instance) {
                    instance = new SmsEmailRequestFactory();
                }
            }
        }
        return instance;
    }

    /**
     * @desc 指定请求类型
     * @param type 请求类型
     * @return {@link SmsEmailRequest}
     */
    public SmsEmailRequest getFileRequest(SmsEmailRequestTypeEnum type) {
        Object bean = null;
        try {
            // For example, QQ gives the name qq-email, which matches the bean that QqEmailConfig
            // registers.
            bean = SpringContextUtils.getBean(type.getType());
        } catch (Exception e) {
            // Any lookup exception is replaced by this one, which names the bean; the original
            // cause is not kept.
            throw new SmsEmailException("name为" + type.getType() + "的Bean未加载，请确保配置文件impl配置正确");
        }
        // A bean under that name that is not a SmsEmailRequest falls through to the exception
        // below.
        if (bean instanceof SmsEmailRequest) {
            return (SmsEmailRequest) bean;
        }
        throw new SmsEmailException("服务未实现");
    }
}
