/*
 * Backs the sectioned bank list. notifyData replaces the raw bank list, and groupBanks files each
 * bank under a one-character key taken from its sort token. addAll then merges those groups into
 * sortedBanks and rebuilds sectionTitles, which maps each section index to its key in sorted
 * order. Every row lookup goes through that index map: the section index gives the key, and the
 * child index picks the element at that position in the key's sorted set.
 */
package com.peldator.main.finance.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.util.SortComparator;
import com.peldator.util.SpecialSymbolComparator;
import com.peldator.util.StringUtil;
import com.peldator.util.TextConverterManager;
import com.peldator.views.PlatformLogoView;
import com.peldator.views.SectionedListAdapter;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankListAdapter extends SectionedListAdapter{
    
    private static final String TAG = "PlatformListAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Keys and values are ordered by SortComparator. As a set multimap, it keeps only one of any
     * banks under a key that the comparator treats as equal.
     */
    private TreeMultimap<String, BankBean> sortedBanks = TreeMultimap.create(new SortComparator(), new SortComparator());
    /**
     * Maps section index to key and is rebuilt after each merge. It must stay in step with
     * sortedBanks, or lookups land in the wrong section.
     */
    private HashMap<Integer, String> sectionTitles = new HashMap<Integer, String>();
    /**
     * The raw list as last passed to notifyData, which the activity reads for search.
     */
    private List<BankBean> banks = new ArrayList<BankBean>();

    public BankListAdapter(Context context){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBank(groupPosition, childPosition);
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
        String sectionKey = sectionTitles.get(groupPosition);
        return sortedBanks.get(sectionKey).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Rows are inflated once and then recycled, and the holder kept in the tag saves
            // repeated findViewById calls.
            convertView = inflater.inflate(R.layout.platform_list_item, null);
            holder.logoView = (PlatformLogoView) convertView.findViewById(R.id.platform_list_item_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.platform_list_item_name);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankBean bank = getBank(groupPosition, childPosition);
        holder.nameView.setText(bank.name == null ? "" : String.valueOf(bank.name));
        holder.logoView.setLogo(bank.name, bank.logoUrl, childPosition);
       
        return convertView;
    }
    
    private BankBean getBank(int groupPosition, int childPosition) {
        // With no sections there is nothing to index, so callers such as the item click listener
        // get null.
        if (sectionTitles.isEmpty()) {
            return null;
        }

        String sectionKey = sectionTitles.get(groupPosition);

        // The key's values are copied to an array on every call to pick one by index, so each
        // lookup costs time in proportion to the section's size.
        BankBean bank = (BankBean) sortedBanks.get(sectionKey).toArray()[childPosition];
        return bank;
    }
    
    @Override
    public View getPinnedView(int sectionPosition, View convertView, ViewGroup parent) {
        View layout = null;
        if (convertView == null) {
            layout = inflater.inflate(R.layout.my_finance_list_header, null);
        } else {
            layout = convertView;
        }

        TextView tv = (TextView) layout.findViewById(R.id.my_finance_list_header);
        tv.setText(sectionTitles.get(Integer.valueOf(sectionPosition)));
        return layout;
    }

  

    public TreeMultimap<String, BankBean> getCachedGroupCount() {
        return this.sortedBanks;
    }

  

    public void addAll(Multimap<String, BankBean> banks) {
        // Merges without clearing, so repeated calls add up, and notifyData clears sortedBanks
        // first to get a full replace.
        this.sortedBanks.putAll(banks);
        buildSectionKeys();
        notifyDataSetChanged();
    }

    private void buildSectionKeys() {
        // keySet yields keys in sorted order, so section indices follow that order starting at 0.
        this.sectionTitles.clear();
        int sectionIndex = 0;
        for (String sectionKey : this.sortedBanks.keySet()) {
            this.sectionTitles.put(sectionIndex++, sectionKey);
        }
    }

    /**
     * 快速定位
     * 
     * @param sectionName 分组标题
     * @return 分组在列表中的位置,找不到时为 -1
     */
    public int getSectionPosition(String sectionName) {
        // Each found section adds its child count plus one header row, and the result is the
        // running total minus that section's children. For example, sections of 3 and 2 banks give
        // 1 for the first and 5 for the second. Only section indices 0 to 26 are checked.
        int position = 0;

        for (int sectionIndex = 0; sectionIndex < 27; sectionIndex++) {

            String sectionTitle = this.sectionTitles.get(sectionIndex);
            if (sectionTitle != null) {
                position += getChildCount2(sectionIndex) + 1;
                if (sectionName.equals(sectionTitle)) {

                    return position - getChildCount2(sectionIndex);
                }
            }
        }
        return -1;
    }


    /**
     * 数据分组
     * 
     * @return 按首字母分组的银行
     */
    private TreeMultimap<String, BankBean> groupBanks() {
        // Banks without a sortToken get one built from the name, and the key is taken from the
        // token's first character. Banks with neither a sortToken nor a name are not added to any
        // section.
        TreeMultimap<String, BankBean> bankGroups = TreeMultimap.create(new SpecialSymbolComparator(), new SortComparator());
        if (banks != null) {
            String sortKey = null;
            for (BankBean bank : banks) {
                sortKey = null;
                if (bank.sortToken == null) {
                    if (StringUtil.isEmpty2(bank.name)) {
                        continue;
                    }
                    // The token is stored on the bean itself, so later code such as the activity's
                    // search sees it, and a bean that already has a token keeps it.
                    bank.sortToken = TextConverterManager.parsePinyin(TextConverterManager.getInstance().convert(bank.name, 3));
                }
                if (bank.sortToken != null) {
                    // The first character of the token's fourth part picks the key. A character
                    // from "A" to "z" is used as it is. A digit is replaced by the character at
                    // that index in a fixed ten-letter string, so "3" gives "S". Anything else
                    // goes under "#".
                    if (bank.sortToken.fourth.substring(0, 1).compareTo("A") >= 0 && bank.sortToken.fourth.substring(0, 1).compareTo("z") <= 0) {
                        sortKey = bank.sortToken.fourth.substring(0, 1);
                    } else if (bank.sortToken.fourth.substring(0, 1).compareTo("0") >= 0 && bank.sortToken.fourth.substring(0, 1).compareTo("9") <= 0) {
                        sortKey = "#";
                        try {
                            int index = Integer.valueOf(bank.sortToken.fourth.substring(0, 1));
                            sortKey = "LYESSWLQBJ".substring(index, index + 1);
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        sortKey = "#";
                    }
                }
                if (sortKey != null) {
                    bankGroups.put(sortKey, bank);
                }

            }
        }
        return bankGroups;
    }
    
    public void notifyData(List<BankBean> newBanks){
        // Clearing before addAll makes a null argument yield an empty list with no sections,
        // rather than leaving old data in place.
        banks.clear();
        if (newBanks != null) {
            banks.addAll(newBanks);
        }
        sortedBanks.clear();
        addAll(groupBanks());
    }
    
    public List<BankBean> getBanks(){
        return banks;
    }

    private static class ViewHolder {
        PlatformLogoView logoView;
        TextView nameView;
    }

}
