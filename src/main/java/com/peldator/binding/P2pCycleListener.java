/*
 * Copies the text of the binding's noteEdit into the bound AddP2PProjectViewModel through
 * setP2p_cycle each time a change is reported.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.p2p.AddP2PProjectViewModel;

class P2pCycleListener implements InverseBindingListener {
    final FragmentP2pProjectRecordBinding binding;

    P2pCycleListener(FragmentP2pProjectRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        String p2p_cycle = TextViewBindingAdapter.getTextString(this.binding.noteEdit);
        AddP2PProjectViewModel vm = this.binding.vm;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        // binding.vm is read on every call, so a model bound later still receives edits; with none
        // bound the text is dropped.
        if (z) {
            vm.setP2p_cycle(p2p_cycle);
        }
    }
}
