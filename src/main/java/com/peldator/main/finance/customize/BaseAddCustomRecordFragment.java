/*
 * Base class for the record pages. The constructors pack a book id and an optional record into the
 * arguments bundle, and onCreate unpacks them into public fields. Subclasses read those fields in
 * onCreateView and implement save().
 */
package com.peldator.main.finance.customize;

import android.os.Bundle;

import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.main.base.BaseFragment;

public abstract class BaseAddCustomRecordFragment extends BaseFragment {

    public String bookId;

    public CustomAssetsRecord record;

    /**
     * Sets no arguments. onCreate reads getArguments(), so a bundle must be present before it
     * runs.
     */
    public BaseAddCustomRecordFragment() {
    }

    public BaseAddCustomRecordFragment(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("BookId",bookId);
        setArguments(bundle);
    }

    public BaseAddCustomRecordFragment(String bookId,CustomAssetsRecord record) {
        Bundle bundle = new Bundle();
        bundle.putString("BookId",bookId);
        bundle.putSerializable("CustomAssetsRecord",record);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getArguments().getString("BookId");
        // Null when the fragment was built with only a book id, which subclasses treat as add
        // mode.
        record = (CustomAssetsRecord) getArguments().getSerializable("CustomAssetsRecord");
    }

    /**
     * Called by the parent screen to persist the page's input. Implementations must cope with
     * their view not having been created yet.
     */
    public abstract void save();
}
