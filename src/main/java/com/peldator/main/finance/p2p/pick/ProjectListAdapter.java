/*
 * Sectioned adapter for a platform's projects in a pinned-header list. The constructor sorts the
 * given list and groups it through buildSections into two shared maps: headers, from section index
 * to title, and projectsByGroup, from title to projects in sorted order. Group counts, pinned
 * headers and row lookups all resolve a section through that pair. Each row shows the name, value
 * date and the platform's icon, and a tap opens the add-investment screen for that project.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.http.pojo.platform.Project;
import com.peldator.main.DybApplication;
import com.peldator.util.DateUtils;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.PlatformLogoView;
import com.peldator.views.SectionedListAdapter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProjectListAdapter extends SectionedListAdapter {
    /**
     * Indices run from 0 in the order that titles first appear in the sorted list.
     */
    public HashMap<Integer, String> headers = new HashMap();
    public Multimap<String, Project> projectsByGroup = ArrayListMultimap.create();
    private ProjectListActivity activity;
    private PinnedHeaderSwipeListView listView;
    InVestPlatfrom platform;

    private static class ProjectViewHolder {
        PlatformLogoView logo;
        TextView nameView;
        TextView timeView;

        private ProjectViewHolder() {
        }
    }

    public ProjectListAdapter(ProjectListActivity projectListActivity, PinnedHeaderSwipeListView pinnedHeaderSwipeListView, List<Project> list, InVestPlatfrom inVestPlatfrom) {
        this.activity = projectListActivity;
        this.listView = pinnedHeaderSwipeListView;
        this.platform = inVestPlatfrom;
        buildSections(list);
    }

    // Groups projects by their name prefix; groups with at most three projects go into one shared section
    private void buildSections(List<Project> list) {
        int i = 0;
        this.projectsByGroup.clear();
        this.headers.clear();
        HashMap hashMap = new HashMap();
        Multimap create = ArrayListMultimap.create();
        // Sorts the caller's list in place with Project as the Comparator; section order and row
        // order within a section follow this ordering.
        Collections.sort(list, new Project());
        int i2 = 0;
        // The first pass only totals projects per key in create, because the section choice in the
        // second pass needs those totals.
        for (Project project : list) {
            String substring;
            try {
                // The key is the first character plus the CJK characters before the first non-CJK
                // one after it: for 安心计划A001, findChineseEnd("心计划A001") is 4, substring(1, 4) is
                // 心计划, so the key is 安心计划.
                int findChineseEnd = findChineseEnd(project.name.substring(1, project.name.length()));
                substring = project.name.substring(0, 1);
                substring = substring + project.name.substring(1, findChineseEnd).replaceAll("[^\\u4e00-\\u9fa5]+", "");
            } catch (Exception e) {
                // When findChineseEnd returns 0, substring(1, 0) throws, so one-character or
                // all-CJK names such as 稳盈宝 use the whole name as their key.
                substring = project.name;
            }
            create.put(substring, project);
            if (!hashMap.containsValue(substring)) {
                hashMap.put(Integer.valueOf(i2),substring);
                i2++;
            }
        }
        for (Project project2 : list) {
            String str;
            try {
                // This must match the first pass's key, or create.get returns an empty group and
                // the project lands in the shared section.
                int findChineseEnd2 = findChineseEnd(project2.name.substring(1, project2.name.length()));
                str = project2.name.substring(0, 1);
                str = str + project2.name.substring(1, findChineseEnd2).replaceAll("[^\\u4e00-\\u9fa5]+", "");
            } catch (Exception e2) {
                str = project2.name;
            }
            // Keys with three or fewer projects merge under the sanbiaoliebiao title: with keys
            // A×4, B×1 and C×2, A keeps its own section while B and C share one.
            if (create.get(str).size() <= 3) {
                str = DybApplication.getInstance().getString(R.string.sanbiaoliebiao);
            }
            this.projectsByGroup.put(str, project2);
            // The shared section gets its index at the point where its first project appears in
            // sort order.
            if (!this.headers.containsValue(str)) {
                this.headers.put(i,str);
                i++;
            }
        }
    }

    // Returns the position after the first character outside the CJK range, or 0 if none is found
    private int findChineseEnd(String str) {
        int i = 0;
        // The loop stops before the last character, so a string whose only non-CJK character is
        // the final one yields 0.
        for (int i2 = 0; i2 < str.length() - 1; i2++) {
            String substring = str.substring(i2, i2 + 1);
            if (substring.compareTo("一") < 0 || substring.compareTo("龥") > 0) {
                i = i2 + 1;
                break;
            }
        }
        return i;
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return this.headers.size();
    }

    @Override
    public int getChildCount2(int i) {
        // ArrayListMultimap.get returns a List, empty for an unknown title, so the cast holds.
        return ((List) this.projectsByGroup.get((String) this.headers.get(Integer.valueOf(i)) )).size();
    }

    @Override
    public View getChildView(int i, int i2, View view, ViewGroup viewGroup) {
        ProjectViewHolder projectViewHolder;
        if (view == null) {
            ProjectViewHolder projectViewHolder2 = new ProjectViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.project_list_item, null);
            projectViewHolder2.logo = (PlatformLogoView) view.findViewById(R.id.prj_img);
            projectViewHolder2.nameView = (TextView) view.findViewById(R.id.project_list_item_name);
            projectViewHolder2.timeView = (TextView) view.findViewById(R.id.project_time);
            view.setTag(projectViewHolder2);
            projectViewHolder = projectViewHolder2;
        } else {
            projectViewHolder = (ProjectViewHolder) view.getTag();
        }
        Project project = getProject(i, i2);
        projectViewHolder.nameView.setText(project.name);
        projectViewHolder.timeView.setText(DateUtils.formatYearMonthDay(project.valuedate));
        projectViewHolder.logo.setLogo(project.name, this.platform.iconUrl, i2);
        // A new listener is set on each bind, so a recycled row opens the project it now shows.
        view.setOnClickListener(new ProjectItemClickListener(this, viewGroup.getContext(), project));
        return view;
    }

    @Override
    public View getPinnedView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE; the header text is the headers
            // title for section i.
            view = (LinearLayout) ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.my_finance_list_header, null);
        } else {
            view = (LinearLayout) view;
        }
        ((TextView) view.findViewById(R.id.my_finance_list_header)).setText((CharSequence) this.headers.get(Integer.valueOf(i)));
        return view;
    }

    private Project getProject(int i, int i2) {
        return (Project) ((List) this.projectsByGroup.get((String) this.headers.get(Integer.valueOf(i)) )).get(i2);
    }
}
