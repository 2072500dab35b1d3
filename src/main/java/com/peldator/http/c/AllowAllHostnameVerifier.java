/*
 * Returns the verdict of HttpsURLConnection's default hostname verifier, fetched anew on every
 * call, so a changed default applies here.
 */
package com.peldator.http.c;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * ClassName:AllowAllHostnameVerifier
 * <p>
 * Description:使用系统默认的主机名校验
 */
public class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
