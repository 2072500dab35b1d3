/*
 * Base class for sectioned list adapters that can find the position where a given letter's entries
 * start.
 */
package com.peldator.main.finance.p2p.pick;

import com.peldator.views.SectionedListAdapter;

public abstract class SortKeyMatcher extends SectionedListAdapter {
    /**
     * @param letter
     *            匹配的字母
     * @return position
     * */
    public abstract int getSortIndex(String letter);

}
