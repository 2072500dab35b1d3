/*
 * Groups projects into one-character sections for a sectioned list. notifyData keeps a copy of the
 * raw list and clears the section map and index. buildProjectMap then buckets each named project
 * under a key, and addAll merges the buckets, renumbers the sections in key order and refreshes
 * the view. Group positions map to keys through sectionLetters, and children are read from the
 * sorted value set of that key, so both structures must change together.
 */
package com.peldator.main.finance.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.main.DybApplication;
import com.peldator.util.TextConverterManager;
import com.peldator.util.SortComparator;
import com.peldator.views.SectionAdapter;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaoBaoProjectListAdapter extends SectionAdapter {

	@Override
	public Object getChild(int group, int child) {
		return getProject(group, child);
	}

	static private class ProjectViewHolder {
		ImageView logoView;
		TextView nameView;
	}

	private static final String TAG = "BaoBaoProjectListAdapter";

	private LayoutInflater inflater;

	/**
	 * Keys and the projects under each key are both ordered by SortComparator. Because this is a
	 * TreeMultimap, projects the comparator ranks equal are stored once per key.
	 */
	private TreeMultimap<String, BaoBaoProject> projectsByLetter = TreeMultimap.create(new SortComparator(), new SortComparator());
	/**
	 * Maps each group position to its section key; buildSectionIndex renumbers it after each
	 * addAll.
	 */
	private HashMap<Integer, String> sectionLetters = new HashMap<Integer, String>();

	private Context context;
	private DybApplication dybApplication = DybApplication.getInstance();

	public BaoBaoProjectListAdapter(Context contenxt) {
		this.context = contenxt;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public BaoBaoProject getProject(int group, int child) {
		return getProjectAt(group, child);
	}

	@Override
	public long getChildId(int group, int child) {
		return 0;
	}

	@Override
	public int getGroupCount() {
		return sectionLetters.size();
	}

	@Override
	public int getChildCount(int group) {
		String tag = sectionLetters.get(group);
		return projectsByLetter.get(tag).size();
	}

	@Override
	public View getChildView(int theGroup, int theChild, View view, ViewGroup parent) {
		ProjectViewHolder holder;

		if (view == null) {
			holder = new ProjectViewHolder();
			view = inflater.inflate(R.layout.platform_list_item, null);
			holder.logoView = (ImageView) view.findViewById(R.id.platform_list_item_logo);
			holder.nameView = (TextView) view.findViewById(R.id.platform_list_item_name);
			view.setTag(holder);
		} else {
			holder = (ProjectViewHolder) view.getTag();
		}

		BaoBaoProject project = getProjectAt(theGroup, theChild);

		// A missing name is shown as the literal text null.
		holder.nameView.setText(project.getName() == null ? "null" : project.getName());

		dybApplication.displayImage(project.getLogoUrl(), holder.logoView);
		return view;
	}

	private BaoBaoProject getProjectAt(int theGroup, int theChild) {
		String tag = sectionLetters.get(theGroup);
		// Children are addressed by position in the key's sorted set, which is copied to an array
		// on each call.
		return (BaoBaoProject) projectsByLetter.get(tag).toArray()[theChild];
	}

	@Override
	public View getGroupView(int group, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.my_finance_list_header, null);
		} else {
			view = convertView;
		}
		TextView headerView = (TextView) view.findViewById(R.id.my_finance_list_header);
		// The header text is the section key itself.
		headerView.setText(sectionLetters.get(Integer.valueOf(group)));
		return view;
	}

	/**
	 * Returns the live map itself. Changes made through it do not renumber sectionLetters until
	 * addAll or notifyData runs.
	 */
	public TreeMultimap<String, BaoBaoProject> getProjectMap() {
		return this.projectsByLetter;
	}

	public void addAll(Multimap<String, BaoBaoProject> elements) {
		this.projectsByLetter.putAll(elements);
		buildSectionIndex();
		notifyDataSetChanged();
	}

	private void buildSectionIndex() {
		// Between clears keys only accumulate, so every index written earlier is overwritten
		// here in the new order.
		int i = 0;
		for (String key : this.projectsByLetter.keySet()) {
			sectionLetters.put(i, key);
			i++;
		}
	}

	/**
	 * Returns the flat list position of a section's first project, counting one header row per
	 * section. For example, with A holding 3 projects and B holding 2, A gives 1 and B gives 5,
	 * since the headers sit at 0 and 4. Only group positions 0 to 26 are scanned, and a section
	 * that is not found gives -1.
	 */
	public int getPositionForSection(String section) {
		int totalCount = 0;
		for (int i = 0; i < 27; i++) {
			String letter = sectionLetters.get(i);
			if (letter != null) {
				totalCount += getChildCount(i) + 1;// count group header
				if (section.equals(letter)) {
					return totalCount - getChildCount(i);
				}
			}
		}
		return -1;
	}

	/**
	 * Projects with a null or empty name are dropped. Each kept project is given a sortKey from
	 * the converter with mode 3 and a sortToken parsed from that sortKey, before it is bucketed.
	 */
	public TreeMultimap<String, BaoBaoProject> buildProjectMap(List<BaoBaoProject> data) {
		TreeMultimap<String, BaoBaoProject> returnProjectMap = TreeMultimap.create(new SortComparator(), new SortComparator());
		if (data != null) {
			for (BaoBaoProject project : data) {
				if (project.getName() != null && !project.getName().equals("")) {
					project.sortKey = TextConverterManager.getInstance().convert(project.getName(), 3);
					project.sortToken = TextConverterManager.parsePinyin(project.sortKey);

					String key = null;
					// The first sortKey character is compared as a one-character string.
					// Characters from A through z become their own key, and a digit d becomes the
					// character at index d of a fixed ten-letter string. Anything else goes to #.
					if (project.sortKey.substring(0, 1).compareTo("A") >= 0 && project.sortKey.substring(0, 1).compareTo("z") <= 0) {
						key = project.sortKey.substring(0, 1);
					} else if (project.sortKey.substring(0, 1).compareTo("0") >= 0 && project.sortKey.substring(0, 1).compareTo("9") <= 0) {
						key = "#";
						try {
							int index = Integer.valueOf(project.sortKey.substring(0, 1));
							key = "LYESSWLQBJ".substring(index, index + 1);
						} catch (NumberFormatException e) {

						}
					} else {
						key = "#";
					}

					if (key != null) {
						returnProjectMap.put(key, project);
					}
				}
			}
		}
		return returnProjectMap;
	}

	private List<BaoBaoProject> allProjects = new ArrayList<BaoBaoProject>();

	public void notifyData(List<BaoBaoProject> data) {
		// The raw list is copied first, so getData returns the input as given, including unnamed
		// projects that buildProjectMap drops.
		allProjects.clear();
		if (data != null) {
			allProjects.addAll(data);
		}
		// Both section structures are cleared before the rebuild, so keys from an earlier list do
		// not survive.
		projectsByLetter.clear();
		sectionLetters.clear();
		TreeMultimap<String, BaoBaoProject> map = buildProjectMap(data);
		addAll(map);
	}

	public List<BaoBaoProject> getData() {
		return allProjects;
	}
}
