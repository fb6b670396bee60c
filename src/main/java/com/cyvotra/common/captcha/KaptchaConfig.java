package com.cyvotra.common.captcha;

import com.google.code.kaptcha.Producer;
import com.google.code.kaptcha.impl.DefaultKaptcha;
import com.google.code.kaptcha.util.Config;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The captcha image producer. A captcha's text is kept in the cache "captchaCache" under
 * "kcaptcha_" plus a key: the request parameter PARAM_SESSION_ID when the client sends one,
 * else the HTTP session id.
 */
@Configuration
public class KaptchaConfig {

    /** 携带验证码标识的请求参数名 */
    public static final String PARAM_SESSION_ID = "captchaSessionId";

    @Bean
    public Producer captchaProducer() {
        Properties properties = new Properties();
        properties.setProperty("kaptcha.border", "no");
        properties.setProperty("kaptcha.image.width", "120");
        properties.setProperty("kaptcha.image.height", "40");
        properties.setProperty("kaptcha.textproducer.char.length", "4");
        properties.setProperty("kaptcha.textproducer.char.string", "ABCDEFGHJKMNPQRSTUVWXYZ23456789");
        properties.setProperty("kaptcha.textproducer.font.size", "32");
        properties.setProperty("kaptcha.noise.impl", "com.google.code.kaptcha.impl.NoNoise");
        DefaultKaptcha kaptcha = new DefaultKaptcha();
        kaptcha.setConfig(new Config(properties));
        return kaptcha;
    }
}
