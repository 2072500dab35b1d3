/*
 * Home-screen widget provider that, for every widget id in an update, builds a layout whose four
 * buttons each launch an activity through a PendingIntent and pushes it to that widget. The
 * tracking event fires once per update call, not once per widget.
 */
package com.peldator.main.tools;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.peldator.R;
import com.peldator.login.SplashActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.p2p.FinanceStageInfoActivity;
import com.peldator.main.my.SignInActivity;
import com.peldator.util.ZhugeTracker;

public class BddWidgetProvider extends AppWidgetProvider {

	public static final String ACTION_START_WIDGET = "action_widget_start";

	public static final String ACTION_WIDGET_ACTION = "action_widget_action";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		for (int appWidgetId : appWidgetIds) {

			final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bdd_appwidget);
			remoteViews.setOnClickPendingIntent(R.id.bdd_widget_icon, onClick(R.id.bdd_widget_icon, context));
			remoteViews.setOnClickPendingIntent(R.id.project_add, onClick(R.id.project_add, context));
			remoteViews.setOnClickPendingIntent(R.id.project_plan, onClick(R.id.project_plan, context));
			remoteViews.setOnClickPendingIntent(R.id.qiandao, onClick(R.id.qiandao, context));

			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

		}
		ZhugeTracker.track("小部件创建");
	}

	private PendingIntent onClick(int id, Context context) {
		// SplashActivity is the fallback target for any id not listed in the switch.
		Intent intent = new Intent(context, SplashActivity.class);
		try {
			switch (id) {
				case R.id.bdd_widget_icon:
					intent = context.getPackageManager().getLaunchIntentForPackage(DybApplication.getInstance().getPackageName());
					break;
				case R.id.project_add:
					intent = new Intent(context, AddInvestActivity.class);
					// The add and plan screens get "IsComeFromWidget" set to true; the sign-in
					// screen and the app launch intent carry no extra.
					intent.putExtra("IsComeFromWidget", true);
					break;
				case R.id.project_plan:
					intent = new Intent(context, FinanceStageInfoActivity.class);
					intent.putExtra("IsComeFromWidget", true);

					break;
				case R.id.qiandao:
					intent = new Intent(context, SignInActivity.class);
					break;

				default:
					break;
			}

			// All four PendingIntents use request code 0 with FLAG_UPDATE_CURRENT, so they stay
			// separate only because their intents differ in target; two with the same target would
			// share one PendingIntent, the later extras replacing the earlier.
			return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	}

}
