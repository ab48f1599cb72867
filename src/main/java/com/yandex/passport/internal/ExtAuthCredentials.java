/*
 * Holds the mail server settings an external mail account signs in with, exactly as passed:
 * nothing is checked or trimmed, ports stay strings and the passwords are kept in plain fields.
 */
package com.yandex.passport.internal;

/**
 * The settings with which a mail account of another provider signs in: its e-mail, and the login,
 * password, host, port and SSL flag of its IMAP and SMTP servers.
 */
public final class ExtAuthCredentials {
    public final String email;
    public final String imapLogin;
    public final String imapPassword;
    public final String imapHost;
    /**
     * The port is a string, so any number check or parsing is left to the code that connects.
     */
    public final String imapPort;
    /**
     * imapSsl and smtpSsl are set separately, so the two servers can use different settings.
     */
    public final boolean imapSsl;
    public final String smtpLogin;
    public final String smtpPassword;
    public final String smtpHost;
    public final String smtpPort;
    public final boolean smtpSsl;

    public ExtAuthCredentials(String email, String imapLogin, String imapPassword, String imapHost, String imapPort, boolean imapSsl, String smtpLogin, String smtpPassword, String smtpHost, String smtpPort, boolean smtpSsl) {
        this.email = email;
        this.imapLogin = imapLogin;
        this.imapPassword = imapPassword;
        this.imapHost = imapHost;
        this.imapPort = imapPort;
        this.imapSsl = imapSsl;
        this.smtpLogin = smtpLogin;
        this.smtpPassword = smtpPassword;
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
        this.smtpSsl = smtpSsl;
    }
}
