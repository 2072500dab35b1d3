/*
 * Binds the BBS article screen's layout to a BBSArticleActivityViewModel and passes that view
 * model on to two included layouts. The constructor maps the inflated views into fixed slots and
 * then marks everything dirty. setViewModel and the observable change callbacks set bits in
 * dirtyFlags. executeBindings later reads and clears those bits under the lock, hands the view
 * model to both included bindings when needed, and flushes their own pending work. invalidateAll
 * and hasPendingBindings also reach into the two included bindings, so the article layout and its
 * children are refreshed together.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.BBSArticleActivityViewModel;
import com.peldator.views.BDDRefreshLayout;

public class ActivityBbsArticleBinding extends ViewDataBinding {

    /**
     * Declares nine binding slots. setIncludes places the two included layouts inside the view at
     * slot 1, filling slots 2 and 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(
                    9);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1,
                new String[] {"databinding_title_view", "bbs_article_bottom_menu"},
                new int[] {2, 3},
                new int[] {R.layout.databinding_title_view, R.layout.bbs_article_bottom_menu});
        // Views found by resource id rather than by binding tag, each paired with its slot, 4
        // through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.bbs_article_refreshlayout, 5);
        sViewsWithIds.put(R.id.bbs_comment_list, 6);
        sViewsWithIds.put(R.id.no_content_layout, 7);
        sViewsWithIds.put(R.id.praise_add_one, 8);
    }

    public final BDDRefreshLayout refreshLayout;
    public final ListView commentList;
    /**
     * Holds the binding from slot 3, which the include table ties to the bbs_article_bottom_menu
     * layout.
     */
    public final BbsArticleBottomMenuBinding titleView;
    public final RelativeLayout contentLayout;
    public final LinearLayout noContentLayout;
    public final TextView praiseAddOne;
    // variables
    private BBSArticleActivityViewModel viewModel;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it. Bits: 0x1 view
     * model, 0x2 observable slot 1, 0x4 full rebind.
     */
    private long dirtyFlags = -1;

    public ActivityBbsArticleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);

        // Slot 0 is the root, slot 1 the container of the includes, slots 2 and 3 the included
        // bindings, and slots 4 to 8 the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.refreshLayout = (BDDRefreshLayout) bindings[5];
        this.commentList = (ListView) bindings[6];
        this.titleView = (BbsArticleBottomMenuBinding) bindings[3];
        this.contentLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.bottomMenuRoot = (LinearLayout) bindings[1];
        this.bottomMenuRoot.setTag(null);
        this.bottomMenu = (DatabindingTitleViewBinding) bindings[2];
        this.noContentLayout = (LinearLayout) bindings[7];
        this.praiseAddOne = (TextView) bindings[8];
        setRootTag(view);
        // Requests the first full pass, which runs even before a view model is set and then hands
        // null to both includes.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModel((BBSArticleActivityViewModel) object, fieldId);
            case 1:
                return onChangeTitleView((BbsArticleBottomMenuBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Any property change on the view model marks bit 0x1, and returning true tells the base class
     * a rebind is needed. Other field ids are ignored and return false.
     */
    private boolean onChangeViewModel(BBSArticleActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitleView(BbsArticleBottomMenuBinding TitleView, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public static ActivityBbsArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBbsArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBbsArticleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bbs_article, root, attachToRoot, bindingComponent);
    }

    public static ActivityBbsArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBbsArticleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bbs_article, null, false), bindingComponent);
    }

    public static ActivityBbsArticleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBbsArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, null included,
        // throws.
        if ("layout/activity_bbs_article_0".equals(view.getTag())) {
            return new ActivityBbsArticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full bit alone already covers every binding in
            // executeBindings.
            dirtyFlags = 0x4l;
        }
        // The included bindings are invalidated as well, so the next pass redraws them in full
        // along with this layout.
        this.bottomMenu.invalidateAll();
        this.titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bottomMenu.hasPendingBindings()) {
            return true;
        }
        if (this.titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // viewModel
            case 250:
                setViewModel((BBSArticleActivityViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(BBSArticleActivityViewModel ViewModel) {
        // Registers the new view model in observable slot 0, so its later property changes arrive
        // in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public BBSArticleActivityViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BBSArticleActivityViewModel viewModel = this.viewModel;

        // Mask 0x5 is the view-model bit or the full bit; a change reported only through bit 0x2
        // skips this push. Example: setViewModel sets 0x1, 0x1 & 0x5 = 0x1, so both includes
        // receive the new model.
        if ((dirtyFlags & 0x5l) != 0) {

                // api target 1

            this.titleView.setViewModel(viewModel);
            this.bottomMenu.setViewModel(viewModel);
        }
        // The includes are flushed on every pass, whether or not the view model changed, so their
        // own pending updates run in this same pass.
        this.bottomMenu.executePendingBindings();
        this.titleView.executePendingBindings();
    }
    private final RelativeLayout rootLayout;
    private final LinearLayout bottomMenuRoot;
    private final DatabindingTitleViewBinding bottomMenu;
}
