package com.peldator.main.finance;

import cn.smssdk.SMSSDK;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.database.op.DBManager;
import com.peldator.http.pojo.account.User;
import com.peldator.main.DybApplication;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * The bookkeeping tests' session: the API server stand-in, and a user registered and logged in there
 * as the app does it (AccountManager.onLogin with the server's user and token).
 */
public class FinanceSession {

    public final ApiServer server;

    public FinanceSession() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("peldator.api", server.baseUrl());
        String phone = "13800000001";
        call("GET", "/rest/account/validation?p=" + phone, null);
        SMSSDK.getVerificationCode("86", phone);
        call("POST", "/rest/account/register", "{\"phoneno\":\"" + phone + "\",\"validCode\":\""
                + server.validationCode(phone) + "\",\"password\":\"pw123456\"}");
        JsonObject login = call("POST", "/rest/account/login", "{\"phoneno\":\"" + phone + "\",\"password\":\"pw123456\"}");
        AccountManager.onLogin(DybApplication.getInstance(), new Gson().fromJson(login.get("user"), User.class));
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    public void close() {
        AppLauncher.awaitBackground();
        DBManager.quit();
        server.stop();
        System.clearProperty("peldator.api");
    }
}
