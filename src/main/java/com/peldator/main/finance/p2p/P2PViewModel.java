/*
 * An observable data-binding base with no members of its own.
 */
package com.peldator.main.finance.p2p;

import android.databinding.BaseObservable;

public class P2PViewModel extends BaseObservable {

}
