/*
 * On the naming dialog's confirm button, sets the template's name from the dialog text, stores the
 * template with RecordTemplateOp.addOrUpdateTemplate, then closes the dialog and the form.
 */
package com.peldator.main.finance.detail;

import android.view.View;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.dialog.InputTextDialog;

/**
 * Names the template with the dialog's text, stores it and closes the form.
 */
class TemplateConfirmListener implements View.OnClickListener {
    final TemplateAddActivity activity;
    final InputTextDialog dialog;
    final P2PRecordTemplate template;

    TemplateConfirmListener(TemplateAddActivity activity, InputTextDialog dialog, P2PRecordTemplate template) {
        this.activity = activity;
        this.dialog = dialog;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // The name is set before storing, so the stored template carries it.
        template.setPname(dialog.getInputText());
        RecordTemplateOp.addOrUpdateTemplate(template);
        dialog.dismiss();
        activity.finish();
    }
}
