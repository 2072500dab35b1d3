/*
 * Stores app-wide settings in one SharedPreferences file, named by SETTING_FILE_NAME, and offers
 * helpers built on that store. saveSetting and loadSetting choose the typed put or get from the
 * runtime class of the value or default, and isRemindEnabled and checkVersion read and write
 * through them. setRemindService and cancelRemindService add and remove a daily wake-up alarm that
 * fires a broadcast at 10:00 GMT+8. checkVersion runs a one-time move of the login token from an
 * older preferences file into this one, gated by SETTING_VERSION_KEY. exportCursorToCsv writes a
 * query result to a comma-separated file on external storage.
 */
package com.peldator.main.my;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;

import com.peldator.account.AccountManager;
import com.peldator.database.op.DBManager;
import com.peldator.util.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * All members are static except exportCursorToCsv, which is the only method that needs an
 * instance.
 */
@SuppressLint({"InlinedApi", "NewApi"})
public class AppSettings {
    /**
     * 数据库升级版本号key
     */
    public static final String               UPGRADE_SCHEMA_VERSION_KEY         = "key_upgrade_schema_version";

    // 保存项目设置的文件名
    public static final String               SETTING_FILE_NAME                  = "setting_info_file";
    /**
     * 设置信息版本号，用于设置信息迁移
     */
    public static final String               SETTING_VERSION_KEY                = "setting_info_version";
    /**
     * 当前设置信息主版本号
     */
    public static final int                  CURRENT_SETTING_VERSION            = 1;
    /**
     * 手势密码key
     */
    public static final String               GESTURES_PASSWORD_KEY              = "gestures_password";

    /**
     * 到期提醒key
     */
    public static final String               PROJECT_DUE_REMIND_KEY             = "project_due_to_remind";
    /**
     * 到期提醒当前提醒时间
     */
    public static final String               PROJECT_DUE_REMIND_TIME_KEY        = "project_due_to_remind_time";
    /**
     * 邮箱绑定key
     */
    public static final String               EMAIL_BIND_KEY                     = "email_bind";
    /**
     * app第一次启动
     */
    public static final String               FIRST_START_KEY                    = "first_start";
    /**
     * 匿名用户ID
     */
    public static final String               ANONYMOUS_USER_ID_KEY              = "anonymous_user_id";
    /**
     * 我的小总是首次开启
     */
    public static final String               FIRST_START_ASSISTANT_KEY          = "first_start_assisant";
    /**
     * 理财详情排序
     */
    public static final String               FINANCE_STAGE_SORT_KEY             = "finance_stageinfo_sort";

    /**
     * 签到提醒
     */
    public static final String               LAST_CHECKIN_DAY_KEY               = "last_checkin_day";

    /**
     * 我的理财引导key
     */
    public static final String               FINANCE_FIRST_GUIDE_KEY            = "finance_first_guide";
    /**
     * 首页还款计划提醒
     */
    public static final String               PAYBACK_PLAN_TIP_KEY               = "payback_plan_tip_start";
    /**
     * 首页我的理财三个界面显示动态div
     */
    public static final String               MY_FINANCE_DYNAMIC_SHOW_KEY        = "my_finance_fragment_dynamic_is_show";

    public static final String               ADVICE_UPLOAD_LOCAL_KEY            = "advice_activity_upload_loacal";
    /**
     * 是否启动定时通知服务
     */
    public static final String               MESSAGE_DUE_REMIND_KEY             = "message_due_to_remind";
    /**
     * 上次检查更新时间
     */
    public static final String               LAST_CHECK_UPDATE_TIME_KEY         = "last_check_update_time";
    /**
     * 需要提示用户当前排名有奖励，需提交订单
     */
    public static final String               CURRENT_RANKING_WARN_KEY           = "current_ranking_warn_remind";
    /**
     * 资金账户设置项的红点是否显示过
     */
    public static final String               ACCOUNT_BOOK_RED_DOT_KEY           = "account_book_setting_red_dot_remind";
    /**
     * 闪屏图片地址key
     */
    public static final String               SPLASH_IMAGE_URL_KEY               = "splash_image_url";
    /**
     * 闪屏图片跳转URL
     */
    public static final String               SPLASH_IMAGE_JUMP_URL_KEY          = "splash_image_jump_url";
    /**
     * 闪屏图片跳转目标KEY
     */
    public static final String               SPLASH_IMAGE_TARGET_KEY            = "splash_image_target";
    /**
     * 闪屏图片目标参数
     */
    public static final String               SPLASH_IMAGE_TARGET_ARG_KEY        = "splash_image_target_arg";
    /**
     * 闪屏图片本地路径
     */
    public static final String               SPLASH_IMAGE_PATH_KEY              = "splash_image_path";
    /**
     * 当前用户的token
     */
    public static final String               TOKEN_KEY                          = "token";
    /**
     * 平台---历史是否展开
     */
    public static final String               PLATFORM_HISTORY_SHOW_KEY          = "platorm_configuration_show_historical";
    /**
     * 理财---背景页是否显示过
     */
    public static final String               FINANCE_SHOW_DATA_KEY              = "finance_show_data";

    /**
     * 显示平台logo点击查看详情引导
     */
    public static final String               PLATFORM_LOGO_GUIDE_KEY            = "platform_logo_cilck_guide";
    /**
     * 每日分享key前缀
     */
    public static final String               SHARE_TASK_TIME_PREFIX             = "share_task_time_";

    public static final String               P2P_DETAIL_PRINCIPAL_KEY           = "finance_p2p_detail_show_princial";

    public static final String               P2P_INVEST_CALENDAR_KEY            = "finance_p2p_invest_record_show_caldroid";

    public static final String               FUND_INFO_INIT_KEY                 = "fund_info_init";
    public static final String               FUND_INFO_UPDATE_TIME_KEY          = "fund_info_update_time";
    /**
     * 添加精选理财首页不提示奖励点击
     */
    public static final String               P2P_ADD_REWARD_KEY                 = "p2p_add_show_reward";
    /**
     * 添加精选理财首页不提示管理费点击
     */
    public static final String               P2P_ADD_MANAGE_KEY                 = "p2p_add_show_manage";
    /**
     * 添加精选理财首页不提示债权转让点击
     */
    public static final String               P2P_ADD_TEMP_KEY                   = "p2p_add_show_temp";

    // 86,400,000 ms, the repeat interval of the reminder alarm; the int product fits in an int
    // before it is widened to long.
    private static final long                MILLIS_PER_DAY                     = 86400 * 1000;

    // Writes value under key with the typed putter that matches its runtime class: String,
    // Integer, Boolean, Float or Long. Any other class, such as Double, matches no branch, so
    // nothing is put, though the empty edit is still committed. A null value throws
    // NullPointerException at getClass. MODE_MULTI_PROCESS is passed here and in loadSetting, so
    // both open the same file the same way.
    public static boolean saveSetting(Context context, String key, Object value) {

        // getSimpleName gives the bare class name, so an int argument is boxed to Integer and
        // takes the putInt branch.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_FILE_NAME,
                        Context.MODE_MULTI_PROCESS)
                .edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }

        // commit writes synchronously, so a loadSetting call made right after it sees the new
        // value.
        editor.commit();
        return (false);
    }

    // Reads key with the getter chosen by the runtime class of defaultValue, so the default also
    // fixes the type, and it returns that default when the key is absent. Example:
    // loadSetting(ctx, SETTING_VERSION_KEY, 0) boxes 0 as Integer, calls getInt and returns an
    // Integer that the caller casts and unboxes. If the stored entry has a different type from the
    // default, SharedPreferences throws ClassCastException. A null default throws at getClass.
    public static Object loadSetting(Context context, String key, Object defaultValue) {
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences(SETTING_FILE_NAME,
                Context.MODE_MULTI_PROCESS);

        if ("String".equals(type)) {
            return pref.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return Integer.valueOf(pref.getInt(key, (Integer) defaultValue));
        } else if ("Boolean".equals(type)) {
            return Boolean.valueOf(pref.getBoolean(key, (Boolean) defaultValue));
        } else if ("Float".equals(type)) {
            return Float.valueOf(pref.getFloat(key, (Float) defaultValue));
        } else if ("Long".equals(type)) {
            return Long.valueOf(pref.getLong(key, (Long) defaultValue));
        }
        // Reached only for a default of an unsupported class; a caller that casts and unboxes this
        // null gets a NullPointerException.
        return null;
    }

    /**
     * 是否启动到期提醒功能
     */
    public static boolean isRemindEnabled(Context context) {
        // The default true makes the reminder count as enabled until false has been saved under
        // PROJECT_DUE_REMIND_KEY.
        boolean isOpen = (Boolean) AppSettings.loadSetting(context, AppSettings.PROJECT_DUE_REMIND_KEY, true);

        return isOpen;
    }

    /**
     * 导出数据库文件
     */
    public void exportCursorToCsv(Cursor cursor, String fileName) {
        // The file goes to the root of external storage, and FileWriter opens it without append,
        // so an existing file of the same name is replaced.
        File sdCardDir = Environment.getExternalStorageDirectory();
        File saveFile = new File(sdCardDir, fileName);
        try {
            BufferedWriter bfw = null;
            int rowCount = cursor.getCount();
            int colCount = cursor.getColumnCount();
            FileWriter fw = new FileWriter(saveFile);
            bfw = new BufferedWriter(fw);
            // With no rows, nothing is written, not even the header, and the result is an empty
            // file.
            if (rowCount > 0) {
                cursor.moveToFirst();
                // 写入表头
                for (int i = 0; i < colCount; i++) {
                    // Every column except the last is followed by a comma, so the columns a, b and
                    // c become the line a,b,c.
                    if (i != colCount - 1) {
                        bfw.write(cursor.getColumnName(i) + ',');
                    } else {
                        bfw.write(cursor.getColumnName(i));
                    }
                }
                // 写好表头后换行
                bfw.newLine();
                // 写入数据
                for (int i = 0; i < rowCount; i++) {
                    // moveToPosition jumps straight to row i, so rows are written in cursor order
                    // from 0 to rowCount - 1.
                    cursor.moveToPosition(i);

                    for (int j = 0; j < colCount; j++) {
                        if (j != colCount - 1) {
                            bfw.write(cursor.getString(j) + ',');
                        } else {
                            bfw.write(cursor.getString(j));
                        }
                    }

                    // 写好每条记录后换行
                    bfw.newLine();
                }
            }
            bfw.flush();
            bfw.close();
            LogUtil.verbose("导出数据", "导出完毕！");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every exit, after success or an exception, so the caller
            // must not use it after this call.
            cursor.close();
        }
    }

    /**
     * 设置提醒定时器
     */
    public static void setRemindService(Context context) {
        // The action together with request code 0 identifies this PendingIntent;
        // cancelRemindService builds the same pair, so its cancel matches the alarm set here.
        Intent intent = new Intent("com.peldator.remind.action");
        PendingIntent sender = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                intent, 0);
        // 每天10点提醒一次
        long firstTime = SystemClock.elapsedRealtime();
        // Wall-clock time is read together with elapsedRealtime, so the delay until the target
        // clock time can be carried over to the elapsed-time clock that the alarm uses.
        long systemTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        // 时间影响，明确时区
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The zone is set after the instant, so the fields set below are clock time in GMT+8,
        // whatever the device's own zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.MINUTE, 0);
        // 提醒时间定在上午10点
        calendar.set(Calendar.HOUR_OF_DAY, 10);

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // selectTime is now today's 10:00:00.000 in GMT+8.
        long selectTime = calendar.getTimeInMillis();

        // 已过今天的提醒时间则顺延一天
        if (systemTime > selectTime) {
            // At 11:00 the target moves to tomorrow's 10:00, 23 hours (82,800,000 ms) ahead. At
            // 09:30 it stays today, 30 minutes (1,800,000 ms) ahead. At exactly 10:00:00.000 the
            // strict comparison keeps today, with zero delay.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            selectTime = calendar.getTimeInMillis();
        }

        // 计算现在时间到设定时间的时间差
        firstTime += (selectTime - systemTime);

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Any earlier schedule for the matching PendingIntent is cleared first, so repeated calls
        // leave only one repeating alarm.
        am.cancel(sender);
        // 开始检动闹钟
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
                MILLIS_PER_DAY, sender);
    }

    /**
     * 取消提醒定时器
     */
    public static void cancelRemindService(Context context) {

        // Same action and request code 0 as in setRemindService, so AlarmManager treats the two
        // PendingIntents as equal. Passing context instead of its application context still gives
        // the same package, so the match holds.
        Intent intent = new Intent("com.peldator.remind.action");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
                0);

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // 取消正在执行的服务
        am.cancel(sender);
    }


    /**
     * 发版本时候检测版本
     * @param mContext
     */
    public static void checkVersion(Context mContext){
        // The default 0 means no schema upgrade version has been stored. Only a positive value
        // together with a non-empty current uid leads to obtaining the DBManager instance here.
        int version = (Integer)AppSettings.loadSetting(mContext, AppSettings.UPGRADE_SCHEMA_VERSION_KEY, 0);
        if (version > 0 && !AccountManager.getCurrentUid().isEmpty()) {
            DBManager.getInstance();
        }
        // 设置信息版本管理
        int currentVersion = (Integer) AppSettings.loadSetting(mContext, SETTING_VERSION_KEY, 0);
        // A value of 0 marks settings that have not been migrated yet. CURRENT_SETTING_VERSION is
        // saved at the end of the block, so later calls skip it.
        if (currentVersion == 0) {

            // 迁移自动登陆的TOKEN值至setting容器
            if (!(Boolean)AppSettings.loadSetting(mContext, AppSettings.FIRST_START_KEY, true)) {
                // 不是第一次启动
                SharedPreferences sp = mContext.getSharedPreferences("http_json_cache_file",
                        Context.MODE_MULTI_PROCESS);
                // A missing token is read as an empty string and saved as one.
                String token = sp.getString("token", "");
                // The token is copied before the old file is cleared on the next step; in the
                // reverse order the token would be lost.
                AppSettings.saveSetting(mContext, AppSettings.TOKEN_KEY, token);
                //删除久token，迁移到setting_info_file中，故把http_json_cache_file的所有信息删除
                sp.edit().clear().commit();
            }
            // This is written on a first start too, when nothing was copied, so the migration
            // block is skipped on later calls.
            AppSettings.saveSetting(mContext, SETTING_VERSION_KEY, CURRENT_SETTING_VERSION);
        }
    }
}
