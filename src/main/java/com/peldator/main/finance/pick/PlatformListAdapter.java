/*
 * Backs a sectioned list of investment platforms, built the same way as the P2P project list.
 * notifyData replaces the flat input list, groups platforms by a one-character key and merges them
 * into platformsByLetter, which is never cleared here, so keys and platforms from earlier calls
 * stay. Only platforms without a sortKey are grouped. getSectionPosition and the group and child
 * lookups work as in the P2P adapter.
 */
package com.peldator.main.finance.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.main.DybApplication;
import com.peldator.util.TextConverterManager;
import com.peldator.util.SpecialSymbolComparator;
import com.peldator.util.SortComparator;
import com.peldator.views.SectionAdapter;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformListAdapter extends SectionAdapter {
  private static final String TAG = PlatformListAdapter.class.getSimpleName();
  private LayoutInflater inflater;
  /**
   * Keys and platforms are ordered by SortComparator; platforms the comparator treats as equal
   * under one key collapse into one entry.
   */
  private TreeMultimap<String, InVestPlatfrom> platformsByLetter = TreeMultimap.create(new SortComparator(), new SortComparator());
  private HashMap<Integer, String> sectionLetters = new HashMap<Integer, String>();
  private List<InVestPlatfrom> platformsInput;
  private DybApplication app;
  private List<InVestPlatfrom> platforms;

  private Context context;

  public PlatformListAdapter(final Context context) {
    this.platformsInput = new ArrayList<InVestPlatfrom>();
    this.app = DybApplication.getInstance();
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public Object getChild(final int groupPosition, final int childPosition) {
    return getPlatform(groupPosition, childPosition);
  }

  @Override
  public long getChildId(final int groupPosition, final int childPosition) {
    return 0;
  }

  @Override
  public int getGroupCount() {
    return sectionLetters.size();
  }

  @Override
  public int getChildCount(final int groupPosition) {
    final String letter = sectionLetters.get(groupPosition);
    // Platform count for the key at this group index, taken from the multimap's view of that key.
    return platformsByLetter.get(letter).size();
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

    final InVestPlatfrom invest_platfrom = getPlatform(groupPosition, childPosition);
    holder.name.setText(invest_platfrom.nameCn == null ? invest_platfrom.nameCn : invest_platfrom.nameCn);
    app.displayImage(invest_platfrom.iconUrl, holder.logo);
    return convertView;
  }

  private InVestPlatfrom getPlatform(final int groupPosition, final int childPosition) {
    final String letter = sectionLetters.get(groupPosition);
    // Copies the key's sorted set to an array on each call and picks the child by index, so each
    // row lookup is linear in the section size.
    return (InVestPlatfrom) platformsByLetter.get(letter).toArray()[childPosition];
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


  public TreeMultimap<String, InVestPlatfrom> getPlatformMap() {
    return platformsByLetter;
  }


  public void addAll(final Multimap<String, InVestPlatfrom> platformMap) {
    // Merges into the existing map, and buildSectionIndex writes indexes 0 to keys-1 over the old
    // entries.
    platformsByLetter.putAll(platformMap);
    this.buildSectionIndex();
    this.notifyDataSetChanged();
  }

  private void buildSectionIndex() {
    int i = 0;
    for (final String key : platformsByLetter.keySet()) {
      sectionLetters.put(i, key);
      i++;
    }
  }


  public int getSectionPosition(final String passingStr) {
    // Same count as the P2P adapter: each present key among group indexes 0 to 26 adds a header
    // row plus its children, and a match returns the total minus its children, e.g. 5 for B after
    // A with 3 children and B with 2; otherwise -1.
    int keyCount = 0;
    for (int count = 0; count < 27; count++) {
      final String key = sectionLetters.get(count);
      if (key != null) {
        keyCount += getChildCount(count) + 1;
        if (passingStr.equals(key)) {
          return keyCount - getChildCount(count);
        }
      }
    }

    return -1;
  }

  private TreeMultimap<String, InVestPlatfrom> groupPlatformsByLetter() {
    // Keys are ordered here by SpecialSymbolComparator, but addAll copies them into
    // platformsByLetter, whose key order comes from SortComparator.
    final TreeMultimap<String, InVestPlatfrom> multiMapInternal =
        TreeMultimap.create(new SpecialSymbolComparator(), new SortComparator());
    if (platformsInput != null) {
      for (final InVestPlatfrom platform : platformsInput) {
        // 已有排序键的平台不再分组
        String letter = null;
        if ((platform.sortKey == null) && (platform.nameCn != null) && !platform.nameCn.equals("")) {
          platform.sortKey = TextConverterManager.getInstance().toPinyin(platform.nameCn, 3);
          // 构造拼音树
          platform.sortToken = TextConverterManager.parseSortToken(platform.sortKey);
          // Same first-character rule as the P2P adapter: characters from "A" to "z" become the
          // key as is, a digit indexes into a fixed ten-character string, and anything else is
          // "#".
          if ((platform.sortKey.substring(0, 1).compareTo("A") >= 0) && (platform.sortKey.substring(0, 1).compareTo("z") <= 0)) {
            letter = platform.sortKey.substring(0, 1);
          } else if ((platform.sortKey.substring(0, 1).compareTo("0") >= 0)
              && (platform.sortKey.substring(0, 1).compareTo("9") <= 0)) {
            letter = "#";
            try {
              final int index = Integer.valueOf(platform.sortKey.substring(0, 1));
              letter = "LYESSWLQBJ".substring(index, index + 1);
            } catch (final NumberFormatException e) {

            }
          } else {
            letter = "#";
          }
        }
        if (letter != null) {
          multiMapInternal.put(letter, platform);
        }
      }
    }

    return multiMapInternal;
  }

  public void notifyData(final List<InVestPlatfrom> platforms) {
    // Only the flat input list is replaced; the grouped map keeps entries from earlier calls, and
    // platforms grouped before already have a sortKey, so they are not grouped again.
    platformsInput.clear();
    if (platforms != null) {
      platformsInput.addAll(platforms);
    }
    this.platforms = InvestPlatfromOp.loadChoosePlatfromist(context);
    final TreeMultimap<String, InVestPlatfrom> letterMap = groupPlatformsByLetter();
    this.addAll(letterMap);

  }

  /**
   * Returns the internal input list, not a copy.
   */
  public List<InVestPlatfrom> getPlatformList() {
    return platformsInput;
  }

  private static class ViewHolder {
    public TextView name;
    public ImageView logo;
  }
}
