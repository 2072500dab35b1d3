/*
 * Deletes one template when its row's delete icon is tapped. It sends the server delete by GUID,
 * removes the template from local storage and from the adapter's list, leaves delete mode once the
 * list is empty, then refreshes the rows.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.RecordTemplateOp;

class TemplateDeleteListener implements View.OnClickListener {
    final P2PTemplateAdapter adapter;
    final P2PRecordTemplate template;

    TemplateDeleteListener(P2PTemplateAdapter outer, P2PRecordTemplate t) {
        this.adapter = outer;
        this.template = t;
    }

    @Override
    public void onClick(View v) {
        // The server request goes out first, but the local removal below does not wait for its
        // reply.
        adapter.deleteServerTemplate(template.getGuid());
        RecordTemplateOp.deleteTemplate(template);
        adapter.templates.remove(template);
        if (adapter.templates.size() == 0) {
            adapter.deleteMode = false;
        }
        adapter.notifyDataSetChanged();
    }
}
