/*
 * Applies the tapped template to the add-project view model, looking it up by position in the
 * template adapter, and closes the end-side drawer.
 */
package com.peldator.main.finance.p2p;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final AddP2PProjectFragment fragment;

    TemplateItemClickListener(AddP2PProjectFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        fragment.viewModel.setTemplate(fragment.viewModel.templates.getTemplate(position));
        fragment.binding.drawerLayout.closeDrawer(Gravity.END);
    }
}
