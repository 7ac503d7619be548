package com.belralio.sms.constants;

public enum  SmsEmailRequestTypeEnum {
    /**
     * ALIYUN -> type: aliyun-sms, description: 使用阿里云SMS服务
     */
    ALIYUN("aliyun-sms", "使用阿里云SMS服务"),
    /**
     * TENCENTYUN -> type: tencentyun-sms, description: 使用腾讯云SMS服务
     */
    TENCENTYUN("tencentyun-sms", "使用腾讯云SMS服务"),
    /**
     * IHUYI -> type: ihuyi-sms, description: 使用互亿无线SMS服务
     */
    IHUYI("ihuyi-sms", "使用互亿无线SMS服务"),
    /**
     * QQ -> type: qq-email, description: 使用QQ邮箱服务
     */
    QQ("qq-email", "使用QQ邮箱服务"),
    /**
     * NETEASE -> type: netease-email, description: 使用网易邮箱服务
     */
    NETEASE("netease-email", "使用网易邮箱服务"),
    /**
     * SINA -> type: sina-email, description: 使用新浪微博邮箱服务
     */
    SINA("sina-email", "使用新浪微博邮箱服务"),
    /**
     * OUTLOOK -> type: outlook-email, description: 使用微软邮箱发送短信
     */
    OUTLOOK("outlook-email", "使用微软邮箱发送短信"),
    /**
     * GMAIL -> type: gmail-email, description: 使用谷歌邮箱发送短信
     */
    GMAIL("gmail-email", "使用谷歌邮箱发送短信"),
    ;
    /**
     * This string doubles as the Spring bean name that the factory looks up.
     */
    private String type;
    private String description;

    /**
     * Linear, case-sensitive scan over the type strings. A null or unknown key matches nothing and
     * throws a SecurityException naming the key, not a SmsEmailException.
     */
    public static SmsEmailRequestTypeEnum getByKey(String key) {
        for (SmsEmailRequestTypeEnum value : SmsEmailRequestTypeEnum.values()) {
            if (value.type.equals(key)) {
                return value;
            }
        }
        throw new SecurityException(String.format("%s%s%s", "SmsRequestTypeEnum中并不存在key为", key, "的枚举对象"));
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    SmsEmailRequestTypeEnum(final String type, final String description) {
        this.type = type;
        this.description = description;
    }
}
