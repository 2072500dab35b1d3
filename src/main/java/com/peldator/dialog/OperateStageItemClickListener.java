/*
 * Routes a tapped operation row to the apply method for the stage's status at tap time, then
 * closes the dialog. Statuses other than done, expired or wait only close it.
 */
package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

class OperateStageItemClickListener implements AdapterView.OnItemClickListener {
	final OperateStageDialog owner;
	OperateStageItemClickListener(OperateStageDialog owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.stage.getStatus().equals("done")) {
			owner.applyDoneOperation(position);
		} else if (owner.stage.getStatus().equals("expired")) {
			owner.applyExpiredOperation(position);
		} else if (owner.stage.getStatus().equals("wait")) {
			owner.applyWaitOperation(position);
		}
		owner.dismiss();
	}
};
