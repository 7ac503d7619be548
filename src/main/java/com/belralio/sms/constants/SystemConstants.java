/*
 * Holds a shared endpoint constant; the private constructor prevents any instances.
 */
package com.belralio.sms.constants;

public class SystemConstants {
    private SystemConstants() {}

    /**
     * 互亿无线请求url
     */
    public static final String IHUYI_URL = "https://106.ihuyi.com/webservice/sms.php?method=Submit";
}
