package com.peldator.binding;

import android.databinding.InverseBindingListener;

import com.peldator.main.finance.p2p.AddP2PProjectViewModel;

/**
 * Copies reinvestToggle's checked state into the bound model through setP2p_cycletype. If no
 * model is bound, the change is dropped.
 */
class P2pCycleTypeListener implements InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pCycleTypeListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        boolean z2 = this.binding.reinvestToggle.isChecked();
        AddP2PProjectViewModel vm = this.binding.vm;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            vm.setP2p_cycletype(z2);
        }
    }
}
