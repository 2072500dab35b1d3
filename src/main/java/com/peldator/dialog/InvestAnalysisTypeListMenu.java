/*
 * A Dialog with the default theme that adds no content or behaviour of its own.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;

public class InvestAnalysisTypeListMenu extends Dialog {
    
    public InvestAnalysisTypeListMenu(Context context) {
        super(context);
    }

}
