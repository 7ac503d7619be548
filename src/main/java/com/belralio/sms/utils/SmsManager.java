/*
 * Keeps one lazily built Aliyun client and one Tencent Cloud SMS client in static fields shared by
 * every caller. Each getter builds its client from the config on the first call only. Later calls
 * return the cached client and ignore whatever config they pass.
 */
package com.belralio.sms.utils;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.profile.DefaultProfile;
import com.belralio.sms.SmsEmailConfig;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.sms.v20210111.SmsClient;

public class SmsManager {
    private static IAcsClient aliyunSmsClient;
    private static SmsClient tencentyunSmsClient;

    private SmsManager() {
    }

    public static IAcsClient getAliyunSmsClient(SmsEmailConfig config) {
        if (aliyunSmsClient == null) {
            // The null check is repeated under the class lock, so two threads that both saw null
            // still build only one client.
            synchronized (SmsManager.class) {
                if (aliyunSmsClient == null) {
                    DefaultProfile profile = DefaultProfile.getProfile(config.getRegionId(),
                            config.getAccessKey(), config.getSecretKey());
                    aliyunSmsClient = new DefaultAcsClient(profile);
                }
            }
        }
        return aliyunSmsClient;
    }

    public static SmsClient getTencentyunSmsClient(SmsEmailConfig config) {
        if (tencentyunSmsClient == null) {
            synchronized (SmsManager.class) {
                if (tencentyunSmsClient == null) {
                    Credential credential = new Credential(config.getAccessKey(), config.getSecretKey());
                    HttpProfile httpProfile = new HttpProfile();
                    // Requests go by POST to the fixed sms.tencentcloudapi.com endpoint, while the
                    // region comes from the config.
                    httpProfile.setReqMethod("POST");
                    httpProfile.setConnTimeout(60);
                    httpProfile.setEndpoint("sms.tencentcloudapi.com");
                    ClientProfile clientProfile = new ClientProfile();
                    // Requests are signed with HmacSHA256.
                    clientProfile.setSignMethod("HmacSHA256");
                    clientProfile.setHttpProfile(httpProfile);
                    tencentyunSmsClient = new SmsClient(credential,
                            config.getRegionId(), clientProfile);
                }
            }
        }
        return tencentyunSmsClient;
    }
}
