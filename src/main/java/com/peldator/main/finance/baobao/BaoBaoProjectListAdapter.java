/*
 * Feeds a pinned-section expandable list of baobao products, grouped by the first character of
 * each name's sort key. notifyData copies the list, and groupByLetter computes a sort key per
 * project and files it under a section key in a sorted multimap. addProjects swaps that grouping
 * in, rebuilds sectionIndex and notifies the view. sectionIndex maps a group position to its key
 * in the multimap's key order, and every group, child and pinned-header lookup goes through it.
 * getSortIndex turns a section key into a flat row position.
 */
package com.peldator.main.finance.baobao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.baobao.BaoBaoProject;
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

public class BaoBaoProjectListAdapter extends SortKeyMatcher {

    private static final String TAG = "BaoBaoProjectListAdapter";
	
	@Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProject(groupPosition, childPosition);
    }

    private LayoutInflater inflater;
    private Context context;
    private DybApplication app = DybApplication.getInstance();

    public BaoBaoProjectListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BaoBaoProject getProject(int groupPosition, int childPosition) {     
        return findProject(groupPosition, childPosition);
    }

    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return sectionIndex.size();
    }

    @Override
    public int getChildCount2(int groupPosition) {
        String key = sectionIndex.get(groupPosition);
        // The key always exists in projectsByLetter, because addProjects rebuilds the index from
        // that map's own keys.
        return projectsByLetter.get(key).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflated rows are recycled, with their views found once and kept in a ViewHolder stored
        // as the row's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.platform_list_item, null);
            viewHolder.logo = (PlatformLogoView) convertView.findViewById(R.id.platform_list_item_logo);
            viewHolder.name = (TextView) convertView.findViewById(R.id.platform_list_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BaoBaoProject bankProject = findProject(groupPosition, childPosition);
        viewHolder.name.setText(bankProject.getName() == null ? "null" : bankProject.getName());
        viewHolder.logo.setLogo(bankProject.getName(), bankProject.getLogoUrl(), childPosition);
        return convertView;
    }

    
    private BaoBaoProject findProject(int groupPosition, int childPosition) {
        String key = sectionIndex.get(groupPosition);
        // The group's children are copied to an array on each call and picked by position in the
        // comparator's sort order.
        return (BaoBaoProject) projectsByLetter.get(key).toArray()[childPosition];
    }

    
    @Override
    public View getPinnedView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_finance_list_header, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.my_finance_list_header);
        // The pinned header shows the section key itself, such as a letter or "#".
        textView.setText(sectionIndex.get(position));
        return convertView;
    }

    private static class ViewHolder {
        PlatformLogoView logo;
        TextView name;
    }

    /**
     * Both keys and values are ordered by SortComparator. Because this is a TreeMultimap, values
     * under one key that compare equal are kept only once.
     */
    private TreeMultimap<String, BaoBaoProject> projectsByLetter = TreeMultimap.create(new SortComparator(), new SortComparator());

    /**
     * Maps each group position to its section key, numbered densely from 0 in sorted key order.
     */
    private HashMap<Integer, String> sectionIndex = new HashMap<Integer, String>();

    /**
     * Holds a flat copy of the last list given to notifyData, kept alongside the grouping.
     */
    private List<BaoBaoProject> projects = new ArrayList<BaoBaoProject>();

    /**
     * Returns the adapter's own map, not a copy, so callers see and can change the live grouping.
     */
    public TreeMultimap<String, BaoBaoProject> getCachedGroupCount() {
        return projectsByLetter;
    }

    /**
     * This replaces the existing map with the given grouping.
     */
    private void addProjects(Multimap<String, BaoBaoProject> projects) {
        // Both structures are cleared first, so no stale group or index entry survives a shorter
        // list.
        this.projectsByLetter.clear();
        this.sectionIndex.clear();
        this.projectsByLetter.putAll(projects);
        buildSectionIndex();
        notifyDataSetChanged();
    }

    /**
     * Expects sectionIndex to have just been cleared; keys come out in sorted order, so positions
     * follow section order.
     */
    private void buildSectionIndex() {
        int idx = 0;
        for (String key : projectsByLetter.keySet()) {
            sectionIndex.put(idx, key);
            idx++;
        }
    }

/**
 * Each group takes one header row plus its children. For group A with 2 children and group B with
 * 3, asking for B gives 3 after A and 7 after B, and returns 7 - 3 = 4. Only group indices 0 to 26
 * are checked, and an unknown key returns -1.
 */
@Override
public int getSortIndex(String keyAlpha){  
	     int result = 0;
	     String key;
		 int count2;
		 for(int groupIndex=0;groupIndex<27;groupIndex++){
	        key=sectionIndex.get(groupIndex);
	        if(key!=null){
		        count2=getChildCount2( groupIndex); 
			    result +=(count2+1);
			    if(keyAlpha.equals(key)){
				  return result-count2; 
			    }
			}
	     }
		 return -1;
  }	
    /**
     * Builds a fresh sorted grouping: a null list gives an empty map, and projects with a null or
     * empty name are left out.
     */
    private TreeMultimap<String, BaoBaoProject> groupByLetter(List<BaoBaoProject> projects) {
        TreeMultimap<String, BaoBaoProject> result = TreeMultimap.create(new SortComparator(), new SortComparator());
        if (projects != null) {
            for (BaoBaoProject project : projects) {
                if (project.getName() != null && !project.getName().equals("")) {
                    // 获取汉字拼音key
                    project.sortKey = TextConverterManager.getInstance().convert(project.getName(), 3);
                    project.sortToken = TextConverterManager.parsePinyin(project.sortKey);
                    String firstLetter = null;
                    // String comparison against "A" and "z" selects a leading character in that
                    // range, which is used unchanged as the key.
                    if ((project.sortKey.substring(0, 1).compareTo("A") >= 0) && project.sortKey.substring(0, 1).compareTo("z") <= 0) {
                        firstLetter = project.sortKey.substring(0, 1);
                    } else if ((project.sortKey.substring(0, 1).compareTo("0") >= 0) && project.sortKey.substring(0, 1).compareTo("9") <= 0) {
                        // A digit first defaults to "#" and is then replaced by the character at
                        // that digit's index in a fixed ten-character string, so 3 takes its
                        // fourth character.
                        firstLetter = "#";
                        try {
                            int section = Integer.valueOf(project.sortKey.substring(0, 1)).intValue();
                            firstLetter = "LYESSWLQBJ".substring(section, section + 1);
                        } catch (NumberFormatException nfe) {

                        }
                    } else {
                        // Any other leading character goes to the "#" group.
                        firstLetter = "#";
                    }
                    if (firstLetter != null) {
                        result.put(firstLetter, project);
                    }
                }

            }
        }

        return result;
    }

    /**
     * The flat list and the grouping are both replaced here.
     */
    public void notifyData(List<BaoBaoProject> projects) {
        // A null list clears both the flat list and the grouping.
        this.projects.clear();
        if (projects != null) {
            this.projects.addAll(projects);
        }
        addProjects(groupByLetter(projects));
    }

    public List<BaoBaoProject> getProjectList() {
        return projects;
    }

}
