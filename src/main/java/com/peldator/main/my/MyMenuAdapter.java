/*
 * List adapter for a fixed menu of six entries, built once in the constructor. Each entry pairs a
 * title, either a literal or a string resource, with an icon. getView inflates a MyItemView row
 * that shows them. The row at position 3 also gets a two-colour right-hand caption and a divider
 * line.
 */
package com.peldator.main.my;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.views.MyItemView;

import java.util.ArrayList;
import java.util.List;

public class MyMenuAdapter extends BaseAdapter {
    private List<MenuItem> items = new ArrayList<MenuItem>();
    private LayoutInflater inflater;

    private Activity activity;

    /**
     * 菜单项
     */
    private class MenuItem {
        public String title;
        public int iconRes;

        public MenuItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    public MyMenuAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        initMenuItems();
    }

    /**
     * Order matters: getView styles position 3 specially, and that is the fourth entry added here,
     * the cs_invite_friend string.
     */
    private void initMenuItems() {
        items.add(new MenuItem("个人主页", R.drawable.wo_icon_home));
        items.add(new MenuItem("每日任务", R.drawable.wo_icon_jianbeike));
        items.add(new MenuItem(activity.getString(R.string.cs_invite_points_mall), R.drawable.icon_my_bonus_points));
        items.add(new MenuItem(activity.getString(R.string.cs_invite_friend), R.drawable.wo_ico_share));
        items.add(new MenuItem(activity.getString(R.string.cs_advice_opinion), R.drawable.wo_icon_jianyi));
        items.add(new MenuItem(activity.getString(R.string.cs_setting), R.drawable.wo_ico_set));
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getMenuItem(position);
    }

    public MenuItem getMenuItem(int position) {
        // Positions outside 0 to 5 make List.get throw IndexOutOfBoundsException.
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell the rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyItemView itemView = (MyItemView) inflater.inflate(R.layout.my_item_view, parent, false);
        MenuItem menu = getMenuItem(position);
        itemView.setIcon(menu.iconRes);
        itemView.setLeftText(menu.title);
        if (position == 3) {
            // 文字内容
            SpannableString ss = new SpannableString("领贝壳,换现金");
            // 设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff4a4a4a);
            // The caption has seven characters. Span 0 to 4 gives the first four (three characters
            // plus the comma) one colour, and span 4 to 7 gives the last three another. The end
            // index is exclusive.
            ss.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xffde374a);
            ss.setSpan(colorSpan2, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemView.setRightText(ss);
            // setShowLine is called only for this row.
            itemView.setShowLine(true);
        }
        return itemView;
    }

}
