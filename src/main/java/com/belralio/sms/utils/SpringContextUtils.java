package com.belralio.sms.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * @desc Spring上下文工具类，按名称获取Bean
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(final ApplicationContext context) {
        SpringContextUtils.applicationContext = context;
    }

    /**
     * @desc 按名称获取Bean
     * @param name Bean名称
     * @return Bean对象
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
