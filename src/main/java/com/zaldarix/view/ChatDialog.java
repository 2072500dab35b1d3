/*
 * Builds a styled dialog from layouts and ids looked up by name through ResourceHelper. The dialog
 * can hold an optional title, an optional message, an optional item list and zero, one or two
 * buttons. The setters return the instance so calls can be chained, and they only record state.
 * show() then attaches the list and the matching button row to the root layout before it displays
 * the dialog. A button tap calls that slot's listener with this dialog, or dismisses the dialog if
 * the slot has no listener. Item taps only reach the ItemSelectListener.
 */
package com.zaldarix.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatDialog {
    private Context context;
    private Dialog dialog;
    private TextView messageView;
    private TextView titleView;
    private LinearLayout singleButtonLayout;
    private LinearLayout doubleButtonLayout;
    private ListView listView;
    private ItemSelectListener itemListener = null;
    private LinearLayout rootLayout;
    private List<String> buttonTexts;
    /**
     * Each slot matches the same index in buttonTexts; a null slot means the tap only dismisses
     * the dialog.
     */
    private DialogButtonListener[] buttonListeners;
 
    @SuppressLint("InflateParams")
	public ChatDialog(Context context) {
        this.context = context;
        ResourceHelper.init(context);
        // Inflated with no parent; it becomes the dialog's content in show(), which also appends
        // the list and button views to it.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("dialog_layout"), null);
        titleView = (TextView) rootLayout.findViewById(ResourceHelper.getId("dialogTitle"));
        messageView = (TextView) rootLayout.findViewById(ResourceHelper.getId("dialogText"));
        // Hidden so that an unset title or message takes no space; setTitle and setMessage make
        // them visible again.
        messageView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        buttonTexts = new ArrayList<String>();
        // Fixed at two slots, matching the largest button layout show() can build.
        buttonListeners = new DialogButtonListener[2];
        dialog = new Dialog(context, ResourceHelper.getStyleId("messagebox_style"));
    }
    public interface DialogButtonListener {
        void onClick(ChatDialog dialog);
    }
    public ChatDialog setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }
    public ChatDialog setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }
    public ChatDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
    public interface ItemSelectListener {
        public void onItemSelected(ChatDialog dialog, int which);
    }
  
    /**
     * Button texts and listeners share slots. The primary button always takes slot 0, and the
     * secondary button takes the next slot, so if only setSecondaryButton is called it gets slot 0.
     */
    public ChatDialog setPrimaryButton(String text, DialogButtonListener listener) {
        buttonTexts.add(0, text);
        // Shifts the earlier listener to slot 1 so it stays aligned with its text, which add(0, …)
        // also moved; for example setSecondaryButton("No", b) then setPrimaryButton("Yes", a)
        // gives texts [Yes, No] and listeners [a, b].
        buttonListeners[1] = buttonListeners[0];
        buttonListeners[0] = listener;
        return this;
    }
     public ChatDialog setSecondaryButton(String text, DialogButtonListener listener) {
        buttonTexts.add(text);
        // Math.min keeps the index within the array: a lone secondary button has size 1 and goes
        // to slot 0, and one added after the primary has size 2 and goes to slot 1.
        buttonListeners[Math.min(buttonTexts.size() - 1, 1)] = listener;
        return this;
    }
    private class ButtonClickListener implements android.view.View.OnClickListener {
        private int index;
 
        public ButtonClickListener(int index) {
            this.index = index;
        }


		@Override
		public void onClick(View v) {
            // A non-null listener is responsible for closing the dialog itself, as the delete
            // listener in the ui package does with dismiss().
            if (buttonListeners[index] == null) {
	            dismiss();
            } else {
                buttonListeners[index].onClick(ChatDialog.this);
            }
		}
    }
    public ChatDialog setItems(CharSequence[] items, ItemSelectListener listener) {
        itemListener = listener;
        // The list is only built here; show() attaches it, so calling setItems after show() has no
        // visible effect.
        listView = new ListView(context);
        listView.setCacheColorHint(0);
        listView.setAdapter(new ArrayAdapter(context, ResourceHelper.getLayoutId("dialog_item"), items));
        // Weight 1 lets the list fill the height left over by the other children of the root
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        listView.setLayoutParams(params);
        listView.setOnItemClickListener(new ItemClickListener());
        return this;
    }
 
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Selecting an item does not dismiss the dialog; the listener decides that.
            if (itemListener != null) {
                itemListener.onItemSelected(ChatDialog.this, position);
            }
        }
    }
 
    @SuppressLint("InflateParams")
	public void show() {
        // Added before the button row, so the list appears above the buttons.
        if (listView != null) {
        	rootLayout.addView(listView);
        }
 
        // One text uses the single-button layout and two use the double one; any other count adds
        // no button row.
        if (buttonTexts.size() == 1) {
            singleButtonLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("chat_message_box_single_btn"), null);
            TextView view = (TextView) singleButtonLayout.findViewById(ResourceHelper.getId("dialogBtn"));
            view.setText(buttonTexts.get(0));
            view.setOnClickListener(new ButtonClickListener(0));
            rootLayout.addView(singleButtonLayout);
        }else if (buttonTexts.size() == 2) {
            doubleButtonLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("chat_message_box_double_btn"), null);
            TextView view = (TextView) doubleButtonLayout.findViewById(ResourceHelper.getId("dialogLeftBtn"));
            TextView view1= (TextView)doubleButtonLayout.findViewById(ResourceHelper.getId("dialogRightBtn"));
            view.setText(buttonTexts.get(0));
            view.setOnClickListener(new ButtonClickListener(0));
            view1.setText(buttonTexts.get(1));
            view1.setOnClickListener(new ButtonClickListener(1));
            rootLayout.addView(doubleButtonLayout);
        }
        dialog.setContentView(rootLayout);
        dialog.show();
    }
    public void dismiss() {
        dialog.dismiss();
    }
  
}
