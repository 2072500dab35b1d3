/*
 * Backs a sectioned list of P2P demand projects grouped under one-character keys. notifyData keeps
 * a flat copy for search, clears the grouping, and passes the projects through groupByLetter,
 * which also writes each project's sortKey and sortToken. addAll then merges the map, renumbers
 * the sections and notifies the list. Group positions resolve to keys through sectionLetters, and
 * child positions index into that key's sorted set. getSectionPosition turns a key into a flat row
 * position.
 */
package com.peldator.main.finance.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.baobao.P2PDemandProject;
import com.peldator.main.DybApplication;
import com.peldator.util.TextConverterManager;
import com.peldator.util.SortComparator;
import com.peldator.views.SectionAdapter;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

public class P2PDemandProjectListAdapter extends SectionAdapter {
  private static final String TAG = BaoBaoProjectListAdapter.class.getSimpleName();
  private LayoutInflater inflater;
  // 存放所有的P2P活期项目
  private TreeMultimap<String, P2PDemandProject> projectsByLetter = TreeMultimap.create(new SortComparator(), new SortComparator());
  /**
   * Maps group index to key in the multimap's key order and is filled by buildSectionIndex.
   */
  private HashMap<Integer, String> sectionLetters = new HashMap<Integer, String>();
  private DybApplication app;
  private List<P2PDemandProject> projects;

  private Context context;

  public P2PDemandProjectListAdapter(final Context context) {
    this.projects = new ArrayList<P2PDemandProject>();
    this.app = DybApplication.getInstance();
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public Object getChild(final int groupPosition, final int childPosition) {
    return getProject(groupPosition, childPosition);
  }

  @Override
  public long getChildId(final int groupPosition, final int childPosition) {
    // 简单的以它的childPosition作为Id
    return childPosition;
  }

  @Override
  public int getGroupCount() {
    return sectionLetters.size();
  }

  @Override
  public int getChildCount(final int groupPosition) {
    final String letter = sectionLetters.get(groupPosition);
    return projectsByLetter.get(letter).size();
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition, View convertView, final ViewGroup parent) {
    final ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.platform_list_item, null);
      holder.logo = (ImageView) convertView.findViewById(R.id.platform_list_item_logo);
      holder.name = (TextView) convertView.findViewById(R.id.platform_list_item_name);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    final P2PDemandProject project = getProjectAt(groupPosition, childPosition);
    if (project != null) {
      // A project without a name shows the literal text "null".
      holder.name.setText(project.getName() == null ? "null" : project.getName());
      app.displayImage(project.getLogoUrl(), holder.logo);
    }
    return convertView;
  }

  public P2PDemandProject getProject(final int groupPosition, final int childPosition) {
    return getProjectAt(groupPosition, childPosition);
  }

  /**
   * Returns null when the key has no set or an empty set, which getChildView treats as nothing to
   * bind. toArray copies the set on each call, so each lookup is linear in the section size.
   */
  private P2PDemandProject getProjectAt(final int groupPosition, final int childPosition) {
    final String letter = sectionLetters.get(groupPosition);
    final SortedSet<P2PDemandProject> s = projectsByLetter.get(letter);
    if (s == null) {
      return null;
    }
    if (s.isEmpty()) {
      return null;
    }
    return (P2PDemandProject) s.toArray()[childPosition];
  }

  @Override
  public View getGroupView(final int groupPosition, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.my_finance_list_header, null);
    }

    final TextView tv = (TextView) convertView.findViewById(R.id.my_finance_list_header);
    tv.setText(sectionLetters.get(groupPosition));

    return convertView;
  }

  public TreeMultimap<String, P2PDemandProject> getProjectMap() {
    return projectsByLetter;
  }

  public void addAll(final Multimap<String, P2PDemandProject> investMap) {
    // putAll merges into what is already there, and buildSectionIndex only overwrites indexes 0 to
    // keys-1, which is why notifyData clears both structures before calling this.
    projectsByLetter.putAll(investMap);
    this.buildSectionIndex();
    this.notifyDataSetChanged();
  }

  private void buildSectionIndex() {
    int i = 0;
    for (final String key : projectsByLetter.keySet()) {
      sectionLetters.put(i, key);
      i++;
    }
  }

  public int getSectionPosition(final String passingStr) {
    // Walks group indexes 0 to 26, adds one header row plus the child count for each present key,
    // and on a match returns the running total minus that key's children. Example: A with 3
    // children and B with 2 give 4 after A and 7 after B, so "B" returns 5. A key not among the
    // first 27 groups returns -1.
    int keyCount = 0;
    for (int count = 0; count < 27; count++) {
      final String key = sectionLetters.get(count);
      if (key == null) {
        continue;
      }
      keyCount += getChildCount(count) + 1;
      if (passingStr.equals(key)) {
        return keyCount - getChildCount(count);
      }

    }
    return -1;
  }

  public TreeMultimap<String, P2PDemandProject> groupByLetter(final List<P2PDemandProject> projectsInput) {
    // Projects with a null or empty name are left out and their sortKey is not touched. The first
    // character of the converted sortKey picks the key: a character from "A" to "z" is used as is,
    // so "a" and "A" form separate sections; a digit indexes into a fixed ten-character string;
    // anything else goes under "#". The sortKey and sortToken written here are the fields
    // searchAllProjects matches on.
    String letter = null;
    final TreeMultimap<String, P2PDemandProject> multiMapInternal =
        TreeMultimap.create(new SortComparator(), new SortComparator());
    if (projectsInput != null) {
      for (final P2PDemandProject project : projectsInput) {
        // 没有项目名字 则不加进搜索列表中
        if ((project.getName() != null) && !project.getName().equals("")) {
          project.sortKey = TextConverterManager.getInstance().convert(project.getName(), 3);
          // 构造拼音树
          project.sortToken = TextConverterManager.parsePinyin(project.sortKey);
          if ((project.sortKey.substring(0, 1).compareTo("A") >= 0) && (project.sortKey.substring(0, 1).compareTo("z") <= 0)) {
            letter = project.sortKey.substring(0, 1);
          } else if ((project.sortKey.substring(0, 1).compareTo("0") >= 0) && (project.sortKey.substring(0, 1).compareTo("9") <= 0)) {
            letter = "#";
            try {
              final int index = Integer.valueOf(project.sortKey.substring(0, 1));
              letter = "LYESSWLQBJ".substring(index, index + 1);
            } catch (final NumberFormatException e) {

            }
          } else {
            letter = "#";
          }
          if (letter != null) {
            multiMapInternal.put(letter, project);
          }
        }
      }
    }
    return multiMapInternal;
  }


  /**
   * The flat list used by search and the letter map are both replaced. A null list empties both.
   */
  public void notifyData(final List<P2PDemandProject> projectList) {
    projects.clear();
    if (projectList != null) {
      projects.addAll(projectList);
    }
    // Cleared here because addAll only merges, so the old grouping would otherwise remain.
    projectsByLetter.clear();
    sectionLetters.clear();
    final TreeMultimap<String, P2PDemandProject> letterMap = groupByLetter(projectList);
    this.addAll(letterMap);

  }

  /**
   * Returns the internal list itself, which later notifyData calls clear and refill.
   */
  public List<P2PDemandProject> getProjectList() {
    return projects;
  }

  private static class ViewHolder {
    public TextView name;
    public ImageView logo;
  }
}
