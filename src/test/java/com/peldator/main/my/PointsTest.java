package com.peldator.main.my;

import com.peldator.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** Job 31: my points after a sign-in, the points rules, and a present that they do not yet buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = {AppLauncher.RealTabHost.class, AppLauncher.RealTabSpec.class})
public class PointsTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        MyTest.login(app, "13800000061");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void myPointsShowTheRulesAndThePresents() throws Exception {
        app.tap("我的");
        app.tap("签到");
        app.tap("总积分");
        assertTrue(app.current() instanceof MyPointsActivity);
        assertTrue(app.texts().contains("当前积分：5"));
        app.tap("积分规则");
        assertTrue(app.texts().toString(), app.texts().contains("分享签到: 5 积分，每天一次"));
        app.current().onBackPressed();
        app.settle();
        MyTest.row(app, "200积分");
        assertTrue(app.current() instanceof UntitledActivity);
        assertTrue(app.texts().contains("当前积分：5"));
        app.type("手机号", "13800000061");
        app.tap("兑换");
        assertTrue(app.texts().contains("toast: 积分不足"));
    }
}
