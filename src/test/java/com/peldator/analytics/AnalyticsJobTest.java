/*
 * Checks crash and log reporting against a fresh server for each test, polling the server's
 * received client logs since a report may arrive after the call returns. The first test installs a
 * recording default handler, lets the application's onCreate take over from it, and crashes a
 * thread. It then checks that the report is kept on disk, sent by the next onCreate, and not sent
 * again. The second test writes a log directory and checks that uploading it yields one report
 * whose log address points at the server.
 */
package com.peldator.analytics;

import com.google.gson.JsonObject;
import com.peldator.analytics.tracking.CrashLogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 35: a crash is kept as a report that the next start sends to the server, and the local logs
 * are zipped, uploaded and reported by their address.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("peldator.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("peldator.api");
    }

    private List<JsonObject> reports(int count) throws InterruptedException {
        // Polls up to 250 times 20 ms, about five seconds, for at least count logs, then returns
        // what there is; too few makes the caller's get fail.
        for (int i = 0; i < 250 && server.clientLogs().size() < count; i++) {
            Thread.sleep(20);
        }
        return server.clientLogs();
    }

    @Test
    public void aCrashIsReportedAtTheNextStart() throws Exception {
        final List<Throwable> passedOn = new ArrayList<>();
        // Set before onCreate, so the app's handler finds this one as the handler it passes
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        RuntimeEnvironment.getApplication().onCreate();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        }, "worker");
        worker.start();
        worker.join();
        // the crash goes on to the handler that was there before, which ends the process
        assertEquals(1, passedOn.size());
        // Exactly one file, the crash kept on disk and not yet sent.
        assertEquals(1, new File(CrashLogUtil.getLogDirectory()).list().length);
        assertTrue(server.clientLogs().isEmpty());

        RuntimeEnvironment.getApplication().onCreate();
        JsonObject report = reports(1).get(0);
        assertEquals(1, report.get("type").getAsInt());
        String content = report.get("content").getAsString();
        assertTrue(content, content.startsWith("IllegalStateException (@AnalyticsJobTest$1:run:") && content.endsWith("{worker}"));

        RuntimeEnvironment.getApplication().onCreate();
        // Gives a second send time to arrive; the count staying at 1 shows the kept report is sent
        // only once.
        Thread.sleep(300);
        assertEquals(1, server.clientLogs().size());
    }

    @Test
    public void theLogsAreZippedUploadedAndReported() throws Exception {
        File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        logs.mkdirs();
        try (FileWriter out = new FileWriter(new File(logs, "run.log"))) {
            out.write("started");
        }
        assertTrue(AnalyticsAgent.uploadLogFile(logs.getPath()));
        JsonObject report = reports(1).get(0);
        assertEquals(2, report.get("type").getAsInt());
        assertTrue(report.get("logUrl").getAsString().startsWith(server.baseUrl()));

        // A missing path fails without sending anything, so the count stays at the one report
        // above.
        assertFalse(AnalyticsAgent.uploadLogFile(new File(logs, "missing").getPath()));
        assertEquals(1, server.clientLogs().size());
    }
}
