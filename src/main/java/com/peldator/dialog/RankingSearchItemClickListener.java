package com.peldator.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.main.ranking.PlatformActivity;

class RankingSearchItemClickListener implements AdapterView.OnItemClickListener {

  final RankingSearchDialog dialog;

  RankingSearchItemClickListener(RankingSearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The platform page gets its id and name through the "platformId" and "platformName" extras;
    // the dialog closes after the activity starts.
    Intent intent = new Intent(this.dialog.getContext(), PlatformActivity.class);
    intent.putExtra("platformId", this.dialog.adapter.getItemAt(position).platformId);
    intent.putExtra("platformName", this.dialog.adapter.getItemAt(position).platformName);
    this.dialog.getActivity().startActivity(intent);
    this.dialog.dismiss();
  }
}
