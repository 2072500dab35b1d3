/*
 * Reformats a money amount in an EditText after each edit. It strips commas, formats the integer
 * part with the money_format_string resource, keeps at most two decimals and moves the cursor to
 * the end. lastText holds the last text it wrote, so the watcher skips its own output.
 */
package com.peldator.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.peldator.R;
import com.peldator.dialog.ToastHelper;

public class MoneyTextWatcher implements TextWatcher {
    String lastText = "";
    EditText editText;
    Context context;

    public MoneyTextWatcher(EditText editText) {
        context = editText.getContext();
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.equals("") || text.equals(lastText))
            return;
        //前缀
        String prefix = "";
        //小数点后面的部分
        String suffix = "";
        String t = text.replaceAll(",", "");
        int pos = t.indexOf(".");
        // A leading point leaves no integer part to format, so the text stays as typed.
        if (pos == 0)
            return;
        if (pos > 0) {
            prefix = t.substring(0, pos);
            suffix = t.substring(pos);
            // suffix includes the point, so three characters keep two decimals, e.g. ".456"
            // becomes ".45".
            if (suffix.length() > 3)
                suffix = suffix.substring(0, 3);
        } else {
            prefix = t;
        }

        try {
            // A non-numeric prefix, or one outside int range, throws; the user gets a toast and
            // the text is left unchanged.
            int i = Integer.valueOf(prefix);
            prefix = context.getString(R.string.money_format_string, i);
        } catch (NumberFormatException e) {
            ToastHelper.showShortCenterToast(context.getString(R.string.pls_input_vaild_number));
            return;
        }
        t = prefix + suffix;
        // Detaching the watcher around setText stops it from re-entering on its own change.
        editText.removeTextChangedListener(this);
        editText.setText(t);
        editText.setSelection(t.length());
        editText.addTextChangedListener(this);
        lastText = t;
    }


}
