/*
 * Sectioned list adapter with pinned headers for picking a current-investment product. notifyData
 * keeps a flat copy of the input and groups it with buildProjectMultimap into a TreeMultimap keyed
 * by one-character section labels, with keys and values both ordered by SortComparator.
 * sectionByPosition maps each group position to its key in that order. Child and header views
 * resolve a position through it and the group's sorted set, and getSortIndex turns a section key
 * into a flat row offset.
 */
package com.peldator.main.finance.current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.pick.SortKeyMatcher;
import com.peldator.util.SortComparator;
import com.peldator.util.TextConverterManager;
import com.peldator.views.PlatformLogoView;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

public class CurrentProjectListAdapter extends SortKeyMatcher {

    private static final String TAG = "BaoBaoProjectListAdapter";

    /**
     * Projects per section; values that compare equal under SortComparator are kept once per
     * section, as in any TreeMultimap.
     */
    private TreeMultimap<String, CurrentProject> projectsByName = TreeMultimap.create(new SortComparator(), new SortComparator());

    /**
     * Group position to section key; buildSectionIndex keeps positions 0 to n-1 in key order after
     * every merge.
     */
    private HashMap<Integer, String> sectionByPosition = new HashMap<Integer, String>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Unsorted copy of the last list given to notifyData, including projects with no name.
     */
    private List<CurrentProject> projectList = new ArrayList<CurrentProject>();

    private static class ViewHolder {
        PlatformLogoView logoView;
        TextView nameView;
    }

    private DybApplication app = DybApplication.getInstance();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProject(groupPosition, childPosition);
    }

    public CurrentProjectListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CurrentProject getProject(int groupPosition, int childPosition) {
        return getProjectAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return sectionByPosition.size();
    }

    @Override
    public int getChildCount2(int groupPosition) {
        String group = sectionByPosition.get(groupPosition);
        return projectsByName.get(group).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is passed; otherwise reuses the ViewHolder
        // stored as its tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.platform_list_item, null);

            holder.logoView = (PlatformLogoView) convertView.findViewById(R.id.platform_list_item_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.platform_list_item_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CurrentProject project = getProjectAt(groupPosition, childPosition);
        if(project != null) {
            // A null name is shown as the text "null".
            holder.nameView.setText(project.getName() == null ? "null" : project.getName());
            holder.logoView.setLogo(project.getName(), project.getLogoUrl(), childPosition);
        }
        return convertView;
    }

    /**
     * Returns null when the position has no group or the group is empty; otherwise childPosition
     * must be below the group size, as it indexes an array built from the sorted set on each call.
     */
    private CurrentProject getProjectAt(int groupPosition, int childPosition) {
        String group = sectionByPosition.get(groupPosition);
        SortedSet<CurrentProject> platforms = projectsByName.get(group);
        if(platforms != null && !platforms.isEmpty()) {
            CurrentProject platform = (CurrentProject) platforms.toArray()[childPosition];
            return platform;
        }
        return null;
    }

    @Override
    public View getPinnedView(int groupPosition, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.my_finance_list_header, null);
        }
        TextView headerView = (TextView) convertView.findViewById(R.id.my_finance_list_header);
        String group = sectionByPosition.get(groupPosition);
        headerView.setText(group);
        return convertView;
    }

    public TreeMultimap<String, CurrentProject> getCachedGroupCount() {
        return projectsByName;
    }

    /**
     * Merges into the existing groups rather than replacing them, then renumbers the sections and
     * refreshes the list.
     */
    public void addAll(Multimap<String, CurrentProject> projectGroups) {
        projectsByName.putAll(projectGroups);
        buildSectionIndex();
        notifyDataSetChanged();
    }

    private void buildSectionIndex() {
        int group = 0;
        for(String groupName : projectsByName.keySet()) {
            sectionByPosition.put(group++, groupName);
        }
    }

    /**
     * Adds each earlier section's children plus one header row, checking positions 0 to 26, and
     * returns the rows before the matching section plus one, or -1 if none matches; with "A"
     * holding 2 projects and "B" 3, key "B" gives sum 3 then 7, so 7 - 3 = 4.
     */
    @Override
    public int getSortIndex(String key) {
        int sum = 0;
        for(int i=0; i<27; i++) {
            String group = sectionByPosition.get(i);
            if(group != null) {
                sum += getChildCount2(i) + 1;
                if(key.equals(group)) {
                    int sectionIndex = sum - getChildCount2(i);
                    return sectionIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Builds a fresh grouping without touching the adapter's maps; projects with a null or empty
     * name are skipped and get no sort key, while the others have sortKey and sortToken written
     * onto them.
     */
    public TreeMultimap<String, CurrentProject> buildProjectMultimap(List<CurrentProject> datas) {
        TreeMultimap<String, CurrentProject> projectGroups = TreeMultimap.create(new SortComparator(), new SortComparator());
        if(datas != null) {
            for(CurrentProject data : datas) {
                if(data.getName() != null && !data.getName().equals("")) {
                    String groupName = null;
                    data.sortKey = TextConverterManager.getInstance().convert(data.getName(), 3);
                    data.sortToken = TextConverterManager.parsePinyin(data.sortKey);

                    // A first character that sorts between "A" and "z" becomes the section label
                    // itself, so a key "Abc" goes under "A".
                    if(data.sortKey.substring(0, 1).compareTo("A") >= 0 && data.sortKey.substring(0, 1).compareTo("z") <= 0) {
                        groupName = data.sortKey.substring(0, 1);
                    } else if(data.sortKey.substring(0, 1).compareTo("0") >= 0 && data.sortKey.substring(0, 1).compareTo("9") <= 0) {
                        groupName = "#";
                        try {
                            int index = Integer.valueOf(data.sortKey.substring(0, 1));
                            groupName = "LYESSWLQBJ".substring(index, index + 1);
                        } catch(NumberFormatException e) {
                        }
                    } else {
                        groupName = "#";
                    }
                    if(groupName != null) {
                        projectGroups.put(groupName, data);
                    }
                }
            }
        }
        return projectGroups;
    }

    public void notifyData(List<CurrentProject> datas) {
        // The flat list and the grouped view are both replaced here.
        projectList.clear();
        if (datas != null) {
            projectList.addAll(datas);
        }
        // Both maps are emptied before addAll, since addAll merges and would otherwise keep old
        // projects and sections.
        projectsByName.clear();
        sectionByPosition.clear();
        addAll(buildProjectMultimap(datas));
    }

    public List<CurrentProject> getProjectList() {
        return projectList;
    }
}
