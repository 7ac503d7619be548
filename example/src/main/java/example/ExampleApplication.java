package example;

import com.belralio.sms.SmsEmailConfig;
import com.belralio.sms.constants.SmsEmailRequestTypeEnum;
import com.belralio.sms.exception.SmsEmailException;
import com.belralio.sms.utils.CaptchaGenerator;
import com.belralio.sms.utils.SmsEmailUtils;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * @desc 示例应用：参数为短信类型、邮件类型和一个或多个目标，为每个目标生成并发送验证码
 */
@SpringBootApplication
@Import(SmsEmailConfig.class)
public class ExampleApplication implements CommandLineRunner {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Override
    public void run(String... args) {
        for (int i = 2; i < args.length; i++) {
            String captcha = CaptchaGenerator.generateNumericCaptcha();
            try {
                SmsEmailUtils.sendCaptcha(SmsEmailRequestTypeEnum.getByKey(args[0]),
                        SmsEmailRequestTypeEnum.getByKey(args[1]), args[i], captcha);
                System.out.println(args[i] + " " + captcha);
            } catch (SmsEmailException | SecurityException e) {
                System.out.println(args[i] + " " + e.getMessage());
            }
        }
    }
}
