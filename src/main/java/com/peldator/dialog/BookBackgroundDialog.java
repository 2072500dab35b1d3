package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.peldator.R;
import com.peldator.main.finance.DefaultBgGridAdpter;

/**
 * Grid of default book backgrounds; a tap reports the index to the optional listener and closes
 * the dialog.
 */
public class BookBackgroundDialog extends Dialog {

  public interface BackgroundSelectListener {
    void onItemClick(int index);
  }

  BackgroundSelectListener listener;
  private DefaultBgGridAdpter adapter;
  private int selectedIndex;

  public void setListener(BackgroundSelectListener listener) {
    this.listener = listener;
  }

  public BookBackgroundDialog(Context context, int defaultIndex) {
    super(context, R.style.remind_dialog);

    // Kept until onCreate, where the adapter exists to mark this index as selected.
    this.selectedIndex = defaultIndex;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_book_background_select);

    GridView gridView = (GridView) findViewById(R.id.book_bg_gridview);
    adapter = new DefaultBgGridAdpter(getContext());
    adapter.setSelect(selectedIndex);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new BookBackgroundItemClickListener(this));
  }
}
