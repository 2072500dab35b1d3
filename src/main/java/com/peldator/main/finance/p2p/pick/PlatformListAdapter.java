/*
 * Feeds a sectioned list of investment platforms grouped by the first letter of their converted
 * names. notifyData copies the given list; groupPlatforms gives each platform a sort key and a
 * section key; addAll merges the result into groupedPlatforms and rebuilds sectionTitles. Row
 * views and getPositionForSection both read from these two structures.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.main.DybApplication;
import com.peldator.util.SpecialSymbolComparator;
import com.peldator.util.SortComparator;
import com.peldator.util.TextConverterManager;
import com.peldator.views.PlatformLogoView;
import com.peldator.views.SectionedListAdapter;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformListAdapter extends SectionedListAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = PlatformListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Sorted by SortComparator for keys and values. putAll adds to what is already here, and
     * nothing in this class clears it.
     */
    private TreeMultimap<String, InVestPlatfrom> groupedPlatforms = TreeMultimap.create(new SortComparator(),
            new SortComparator());
    /**
     * Maps each section index, from 0 upward, to its key, in the key order of groupedPlatforms.
     */
    private HashMap<Integer, String> sectionTitles = new HashMap<Integer, String>();
    private List<InVestPlatfrom> allPlatforms = new ArrayList<InVestPlatfrom>();
    private DybApplication app = DybApplication.getInstance();
    private Context context;
    private List<InVestPlatfrom> choosePlatforms;

    public PlatformListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPlatform(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return sectionTitles.size();
    }

    @Override
    public int getChildCount2(int groupPosition) {
        String key = sectionTitles.get(groupPosition);
        return groupedPlatforms.get(key).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.platform_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.logoView = (PlatformLogoView) convertView
                    .findViewById(R.id.platform_list_item_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.platform_list_item_name);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        InVestPlatfrom platfrom = getPlatform(groupPosition, childPosition);
        holder.nameView.setText(platfrom.nameCn == null ? platfrom.nameCn : platfrom.nameCn);
        holder.logoView.setLogo(platfrom.nameCn, platfrom.iconUrl, childPosition);
        return convertView;
    }

    /**
     * Returns null before any data is added. Otherwise it copies the section's sorted values into
     * an array on every call, so childPosition follows the value comparator's order.
     */
    private InVestPlatfrom getPlatform(int groupPosition, int childPosition) {
        if (sectionTitles.isEmpty()) {
            return null;
        }

        String key = sectionTitles.get(groupPosition);
        return (InVestPlatfrom) groupedPlatforms.get(key).toArray()[childPosition];
    }

    @Override
    public View getPinnedView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_finance_list_header, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.my_finance_list_header);
        textView.setText(sectionTitles.get(position));

        return convertView;
    }

    public TreeMultimap<String, InVestPlatfrom> getCachedGroupCount() {
        return groupedPlatforms;
    }

    public void addAll(Multimap<String, InVestPlatfrom> elements) {
        groupedPlatforms.putAll(elements);
        buildSectionIndex();
        notifyDataSetChanged();
    }

    /**
     * Numbers keys from 0 in sorted order and overwrites earlier entries at the same index. Keys
     * only grow, because groupedPlatforms is not cleared here.
     */
    private void buildSectionIndex() {
        int count = 0;
        for (String value : groupedPlatforms.keySet()) {
            sectionTitles.put(count, value);
            count++;
        }
    }

    /**
     * Counts each section as one header row plus its children. Example: with A holding 3 platforms
     * and B holding 2, A brings position to 4 and B to 7. The method returns 7-2=5, the row just
     * after B's header at 4. Only indices 0 to 26 are checked, and a key that is not found gives
     * -1.
     */
    public int getPositionForSection(String section) {
        int position = 0;
        int groupCount = 27;

        for (int i = 0; i < groupCount; i++) {
            String groupValue = sectionTitles.get(i);
            if (groupValue != null) {
                position += (getChildCount2(i)) + 1;

                if (section.equals(groupValue)) {
                    return position - getChildCount2(i);
                }
            }
        }
        return -1;
    }

    /**
     * A platform gets a key only when its sortKey is still null and nameCn is non-empty. Since
     * sortKey is then stored on the object, passing the same object again gives a null key and
     * leaves it out.
     */
    private TreeMultimap<String, InVestPlatfrom> groupPlatforms() {
        // key为名字的首字母,按首字母分group
        TreeMultimap<String, InVestPlatfrom> platforms = TreeMultimap.create(new SpecialSymbolComparator(),
                new SortComparator());
        if (allPlatforms != null) {
            for (InVestPlatfrom platfrom : allPlatforms) {
                String key = null;
                if (platfrom.sortKey == null && platfrom.nameCn != null && !platfrom.nameCn.equals("")) {
                    platfrom.sortKey = TextConverterManager.getInstance().convert(platfrom.nameCn, 3);
                    platfrom.sortToken = TextConverterManager.parsePinyin(platfrom.sortKey);
                    // Comparing against "A" and "z" admits upper- and lower-case letters plus the
                    // ASCII characters between 'Z' and 'a', such as "_". That first character
                    // itself becomes the key.
                    if (platfrom.sortKey.substring(0, 1).compareTo("A") >= 0 && platfrom.sortKey.substring(0, 1).compareTo("z") <= 0) {
                        key = platfrom.sortKey.substring(0, 1);
                    } else if (platfrom.sortKey.substring(0, 1).compareTo("0") >= 0
                            && platfrom.sortKey.substring(0, 1).compareTo("9") <= 0) {
                        // 数字开头的：将数字拼音化，如1，yi，然后获取首字母y
                        key = "#";
                        // Example: sortKey "3..." gives num 3 and dic.substring(3, 4), which is
                        // "S". If parsing throws, the key stays "#".
                        try {
                            int num = Integer.valueOf(platfrom.sortKey.substring(0, 1));
                            String dic = "LYESSWLQBJ";
                            key = dic.substring(num, num + 1);
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        // 其他字符开头的归入#
                        key = "#";
                    }
                }

                if (key != null) {
                    platforms.put(key, platfrom);
                }
            }
        }

        return platforms;
    }

    /**
     * Replaces allPlatforms with the given list, or empties it for null. It reloads
     * choosePlatforms, then merges freshly grouped platforms into the adapter and refreshes the
     * view.
     */
    public void notifyData(List<InVestPlatfrom> mPlatforms) {
        allPlatforms.clear();
        if (mPlatforms != null) {
            allPlatforms.addAll(mPlatforms);
        }
        choosePlatforms = InvestPlatfromOp.loadChoosePlatfromist();
        addAll(groupPlatforms());
    }

    public List<InVestPlatfrom> getAllPlatforms() {
        return allPlatforms;
    }

    private static class ViewHolder {

        PlatformLogoView logoView;
        TextView nameView;
    }
}
