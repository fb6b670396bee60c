package com.cyvotra.common.web.springmvc;

import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Resolves messages for error codes through Spring's MessageSource in the current locale.
 */
@Component
public class MessageResolver implements MessageSourceAware {

    private static MessageSource messageSource;

    @Override
    public void setMessageSource(MessageSource source) {
        setSource(source);
    }

    private static void setSource(MessageSource source) {
        messageSource = source;
    }

    /**
     * The message for the code, or defaultMessage when none is defined (or before the context
     * has started).
     */
    public static String getMessage(String code, String defaultMessage) {
        if (messageSource == null) {
            return defaultMessage;
        }
        return messageSource.getMessage(code, null, defaultMessage, LocaleContextHolder.getLocale());
    }
}
