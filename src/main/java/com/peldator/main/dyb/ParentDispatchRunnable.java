/*
 * Runnable that calls hideKeyboard on the activity held by the given OwnerHolder each time it
 * runs.
 */
package com.peldator.main.dyb;

class ParentDispatchRunnable implements Runnable {
    final OwnerHolder owner;

    ParentDispatchRunnable(OwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideKeyboard();
    }
}
