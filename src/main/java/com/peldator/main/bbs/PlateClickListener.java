/*
 * Handles a click on one plate tile by passing the tile view and the matching titles entry to the
 * adapter's listener.
 */
package com.peldator.main.bbs;

import android.view.View;

class PlateClickListener implements View.OnClickListener{
	
	final PlateAdapter adapter;
	final PlateAdapter.PlateViewHolder holder;
	/**
	 * The position is fixed when the row is bound, and a later rebind attaches a new listener.
	 */
	final int position;
	
	PlateClickListener(PlateAdapter adapter,PlateAdapter.PlateViewHolder holder,int position){
		this.adapter=adapter;
		this.holder=holder;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so replacing it on the adapter affects rows that are
		// already bound.
		adapter.listener.onItemClick(holder.itemView,adapter.titles[position]);
	}

}
