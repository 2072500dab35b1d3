/*
 * List item listener that maps the tapped row of the finance type list to a book type code and
 * starts adding an investment of that type.
 */
package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

class FinanceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final FinanceAddDialog dialog;

    FinanceTypeItemClickListener(FinanceAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 5 map to P2P, CUR, BB, FUN, BAK and GEL; any other position does nothing.
        switch (position) {
            case 0:
                dialog.startAddInvest("P2P");
                break;

            case 1:
                dialog.startAddInvest("CUR");
                break;

            case 2:
                dialog.startAddInvest("BB");
                break;
            case 3:
                dialog.startAddInvest("FUN");
                break;
            case 4:
                dialog.startAddInvest("BAK");
                break;
            case 5:
                dialog.startAddInvest("GEL");
                break;
        }
    }
}
