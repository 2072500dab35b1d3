// Stand-in for ConvenientBanner, which no registry serves: told which page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
	void onItemClick(int position);
}
