package com.peldator.dialog;

import android.view.View;

class RankingSearchDismissListener implements View.OnClickListener {

  final RankingSearchDialog dialog;

  RankingSearchDismissListener(RankingSearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Closes the search dialog without opening a platform page.
    this.dialog.dismiss();
  }
}
