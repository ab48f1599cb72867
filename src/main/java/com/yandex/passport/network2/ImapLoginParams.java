/*
 * Fills a form request to the mailish imap path. apply sets the path, adds analytics as query
 * parameters and writes the client credentials, the e-mail and two groups of server settings, IMAP
 * then SMTP, as form fields. Ports stay strings and are sent unchanged, while the two SSL flags
 * are turned into text. The constructor takes fourteen values in an order that differs from the
 * form order, so mix-ups between the many String arguments are not caught by the compiler.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in to a mail account of another provider by its IMAP and SMTP settings.
 */
public final class ImapLoginParams extends Lambda implements Function1 {
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final Map<String, String> $analyticalData;
    public final String $imapLogin;
    public final String $imapPassword;
    public final String $imapHost;
    public final String $imapPort;
    public final boolean $imapSsl;
    public final String $smtpPassword;
    public final String $smtpHost;
    public final String $smtpPort;
    public final String $smtpLogin;
    public final boolean $smtpSsl;
    public final String $email;

    /**
     * Within the SMTP group the constructor order is password, host, port, login, unlike the IMAP
     * group's login, password, host, port; arguments of the same type can swap silently.
     */
    public ImapLoginParams(String masterClientId, String masterClientSecret, Map<String, String> analyticalData, String imapLogin, String imapPassword, String imapHost, String imapPort, boolean imapSsl, String smtpPassword, String smtpHost, String smtpPort, String smtpLogin, boolean smtpSsl, String email) {
        super(1);
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$analyticalData = analyticalData;
        this.$imapLogin = imapLogin;
        this.$imapPassword = imapPassword;
        this.$imapHost = imapHost;
        this.$imapPort = imapPort;
        this.$imapSsl = imapSsl;
        this.$smtpPassword = smtpPassword;
        this.$smtpHost = smtpHost;
        this.$smtpPort = smtpPort;
        this.$smtpLogin = smtpLogin;
        this.$smtpSsl = smtpSsl;
        this.$email = email;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/mailish/imap/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("email", this.$email);
        formRequestBuilder.addFormField("imap_login", this.$imapLogin);
        formRequestBuilder.addFormField("imap_password", this.$imapPassword);
        formRequestBuilder.addFormField("imap_host", this.$imapHost);
        // The port is not parsed or range-checked here; a value such as 993 goes out as the text
        // 993.
        formRequestBuilder.addFormField("imap_port", this.$imapPort);
        // Boolean.toString gives true or false, so imapSsl set to true sends imap_ssl=true;
        // smtp_ssl below works the same way.
        formRequestBuilder.addFormField("imap_ssl", Boolean.toString(this.$imapSsl));
        formRequestBuilder.addFormField("smtp_login", this.$smtpLogin);
        formRequestBuilder.addFormField("smtp_password", this.$smtpPassword);
        formRequestBuilder.addFormField("smtp_host", this.$smtpHost);
        formRequestBuilder.addFormField("smtp_port", this.$smtpPort);
        formRequestBuilder.addFormField("smtp_ssl", Boolean.toString(this.$smtpSsl));
    }
}
