/*
 * Dialog that lists the figures an account book can show in one slot of a finance screen and lets
 * the user pick one. The constructor builds the item list for the book type, loads the book's
 * P2PBookCustomData and reads the key currently stored in the slot named by fragmentKey. The
 * adapter marks that key and wires each row to DataItemClickListener, which calls updateHeadTitle
 * to store the new key in the same slot and hand the changed data to the listener.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.P2PBookCustomData;
import com.peldator.util.FinanceConstants;

import java.util.ArrayList;
import java.util.List;

public class CustomDataDialog extends Dialog {

    private Context context;
    /**
     * Chooses which of the four head fields of customData this dialog reads and writes.
     */
    private String fragmentKey;
    /**
     * Key already stored in the chosen slot; the row with this key shows the check icon.
     */
    private String selectedKey;
    private List<DataItem> items = new ArrayList<CustomDataDialog.DataItem>();
    private CustomDataSelectListener listener;
    /**
     * Display settings of the book; updateHeadTitle edits this object before passing it to the
     * listener.
     */
    private P2PBookCustomData customData;
    private AccountBook accountBook;
    
    public CustomDataDialog(Context context, AccountBook book, String key, CustomDataSelectListener listener) {
        super(context, R.style.CustomDataDialog_Theme);
        this.context = context;
        // P2P books get all 13 items, in the order the section headers in getView depend on.
        if ("P2P".equals(book.getType())) {
            // 对于P2P类型的账本，所有按钮都需要显示
            items.add(new DataItem("总收益", "key_total_income"));
            items.add(new DataItem("总利息", "key_total_interest"));
            items.add(new DataItem("总奖励", "key_total_rewards"));
            items.add(new DataItem("昨日收益", "key_yesterday_gains"));
            items.add(new DataItem("综合年化", "key_total_annual_yield"));
            items.add(new DataItem("待收总额", "key_total_wait_assets"));
            items.add(new DataItem("待收本金", "key_wait_principal"));
            items.add(new DataItem("待收利息", "key_wait_interest"));
            items.add(new DataItem("待收奖励", "key_wait_rewards"));
            items.add(new DataItem("待收收益", "key_wait_income"));
            items.add(new DataItem("已收利息", "key_done_interest"));
            items.add(new DataItem("已收奖励", "key_done_rewards"));
            items.add(new DataItem("已收收益", "key_done_income"));
            // P2P data comes from loadP2PBookData on the whole book, while bank books parse the
            // raw custom string.
            customData =  FinanceConstants.loadP2PBookData(book);
        } else if ("BAK".equals(book.getType())) {
            // 对于银行账本，P2P特有的数据不再显示
            items.add(new DataItem("总收益", "key_total_income"));
            items.add(new DataItem("总利息", "key_total_interest"));
            items.add(new DataItem("昨日收益", "key_yesterday_gains"));
            items.add(new DataItem("综合年化", "key_total_annual_yield"));
            items.add(new DataItem("待收总额", "key_total_wait_assets"));
            items.add(new DataItem("待收本金", "key_wait_principal"));
            items.add(new DataItem("待收利息", "key_wait_interest"));
            items.add(new DataItem("已收利息", "key_done_interest"));
            customData =  FinanceConstants.parseP2PBookData(book.getCustom());
        }
        this.accountBook = book;
        this.fragmentKey = key;
        this.listener = listener;
        // Keys outside the four cases leave selectedKey null, so no row is marked.
        switch (fragmentKey) {
        case "FINANCE_FRAGMENT_DATA_ONE":
            selectedKey = customData.head_title;
            break;
        case "FINANCE_FRAGMENT_DATA_TWO":
            selectedKey = customData.head_left;
            break;
        case "FINANCE_FRAGMENT_DATA_THREE":
            selectedKey = customData.head_middle;
            break;
        case "FINANCE_FRAGMENT_DATA_FOUR":
            selectedKey = customData.head_right;
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_custom_data);
        findViewById(R.id.custom_data_dialog_close).setOnClickListener(new CloseClickListener(this));
        ((ListView)findViewById(R.id.custom_data_dialog_listview)).setAdapter(new CustomDataAdapter()); 
        
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();   
        DisplayMetrics dm = new DisplayMetrics();   
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);   

        // Width and height are computed as 80% of the activity display; a 1080 by 1920 screen
        // gives 864 by 1536.
        lp.width = (int)(dm.widthPixels * 0.8);
        lp.height = (int)(dm.heightPixels * 0.8);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    /**
     * Adapter over items; each row carries its own click listener instead of relying on a list
     * item click.
     */
    class CustomDataAdapter extends BaseAdapter {

        // Owning dialog, reached by the item click listener
        final CustomDataDialog dialog = CustomDataDialog.this;

        @Override
        public Object getItem(int position) {
            return getDataItem(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
        
        public DataItem getDataItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so no state from a recycled row carries
            // over.
            View result = View.inflate(getContext(), R.layout.custom_data_item, null);
            TextView textView = (TextView) result.findViewById(R.id.custom_data_item_text);
            TextView headView = (TextView) result.findViewById(R.id.custom_data_item_head);
            View icon = result.findViewById(R.id.custom_data_item_icon);
            DataItem dataItem = getDataItem(position);
            textView.setText(dataItem.title);
            // Keys are compared by value; the check icon is made invisible rather than gone so the
            // row layout keeps its width.
            if (dataItem.key.equals(selectedKey)) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
            // Each row gets a listener bound to its own DataItem, so a click updates with that
            // item's key.
            result.setOnClickListener(new DataItemClickListener(this, dataItem));
            
            // Section headers apply only to P2P lists: position 0 is total income, 5 is total to
            // receive and 10 is interest received, the first item of each group as added in the
            // constructor. Other rows keep the header visibility the layout gives them.
            if ("P2P".equals(accountBook.getType())) {
                if (position == 0) {
                    headView.setVisibility(View.VISIBLE);
                    headView.setText("综合类");
                } else if (position == 5) {
                    headView.setVisibility(View.VISIBLE);
                    headView.setText("待收类别");
                } else if (position == 10) {
                    headView.setVisibility(View.VISIBLE);
                    headView.setText("已收类别");
                }
            }
            return result;
        }
    }
    
    /**
     * One selectable row: title is the label shown, key is the value stored in the book's
     * settings.
     */
    class DataItem {
        public DataItem(String title, String key) {
            this.title = title;
            this.key = key;
        }
        public String title;
        public String key;
    }
    
    /**
     * Writes the chosen key into the same slot the constructor read from, then notifies the
     * listener with the edited customData; with no listener the change stays only in memory.
     */
    final void updateHeadTitle(String key) {
        switch (fragmentKey) {
        case "FINANCE_FRAGMENT_DATA_ONE":
            customData.head_title = key;
            break;
        case "FINANCE_FRAGMENT_DATA_TWO":
            customData.head_left = key;
            break;
        case "FINANCE_FRAGMENT_DATA_THREE":
            customData.head_middle = key;
            break;
        case "FINANCE_FRAGMENT_DATA_FOUR":
            customData.head_right = key;
            break;
        }
        if (listener != null) {
            listener.onItemClick(customData);
        }
    }
    
    /**
     * Receives the updated settings after the user picks an item.
     */
    public interface CustomDataSelectListener {
        
        public void onItemClick(P2PBookCustomData customData);
    }
}
