/*
 * Connects the follow-and-fans screen layout to a BbsTabViewModel. The constructor captures the
 * back icon, the two radio tabs and the view pager, and setViewModel stores and observes the
 * model. Model change callbacks then set bits in mDirtyFlags. executeBindings reads and clears
 * those bits under the lock and refreshes only the tab texts, checked states or click listeners
 * that the bits call for. Clicks on the three views all pass through _internalCallbackOnClick,
 * which forwards them to the model by listener id, while the static inflate and bind methods build
 * an instance from the activity_follow_and_fans layout.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.peldator.R;
import com.peldator.main.bbs.BbsTabViewModel;
import com.peldator.views.IconFontView;
import com.peldator.views.NoScrollViewPager;

public class FollowAndFansActivityBinding extends ViewDataBinding implements OnClickListener.Listener {

   /**
    * No included layouts, so mapBindings has no nested bindings to resolve.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to binding slots for views found by id rather than by tag; the static block
    * fills it with the view pager at slot 4.
    */
   private static final SparseIntArray sViewsWithIds;
   public final IconFontView backIcon;
   public final NoScrollViewPager followAndFansViewPager;
   private final LinearLayout rootLayout;
   private final RadioButton followTab;
   private final RadioButton fansTab;
   private final View.OnClickListener backClickListener;
   private final View.OnClickListener followTabClickListener;
   private final View.OnClickListener fansTabClickListener;
   private BbsTabViewModel viewModel;
   // Bit 0: view model, bit 1: view model property 194, bit 2: initial binding of the listeners.
   private long mDirtyFlags = -1L;


   public FollowAndFansActivityBinding(DataBindingComponent bindingComponent, View root) {
      // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the view
      // model.
      super(bindingComponent, root, 1);
      // Finds the five views of the layout: slots 0 to 3 come from tagged views and slot 4 from
      // sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.backIcon = (IconFontView)bindings[1];
      // Tags used for lookup are cleared once mapped; the view pager has none to clear because it
      // is found by id.
      this.backIcon.setTag(null);
      this.followAndFansViewPager = (NoScrollViewPager)bindings[4];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.followTab = (RadioButton)bindings[2];
      this.followTab.setTag(null);
      this.fansTab = (RadioButton)bindings[3];
      this.fansTab.setTag(null);
      this.setRootTag(root);
      // Each listener carries the id that _internalCallbackOnClick switches on; they are built
      // before invalidateAll so the first binding pass has non-null listeners to attach.
      this.backClickListener = new OnClickListener(this, 1);
      this.followTabClickListener = new OnClickListener(this, 2);
      this.fansTabClickListener = new OnClickListener(this, 3);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the -1 start value with bit 2 alone, which passes the 7, 5 and 4 masks in
         // executeBindings, so the next pass attaches listeners, sets checked states and sets tab
         // texts.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          boolean pending;
          // Any remaining dirty bit means executeBindings still has work to do.
          if(this.mDirtyFlags != 0L){
              pending = true;
          }else {
              pending = false;
          }
         return pending;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      switch(variableId) {
         // Id 250 is the only variable this layout accepts; any other id returns false without
         // touching state.
         case 250:
            this.setViewModel((BbsTabViewModel)variable);
            break;
         default:
            variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(BbsTabViewModel viewModel) {
      // Moves the observation in slot 0 to the new model so its property changes reach
      // onFieldChange.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // Notifies observers of this binding itself, then schedules the pass that applies bit 0.
      this.notifyPropertyChanged(250);
      super.requestRebind();
   }

   public BbsTabViewModel getViewModel() {
      return this.viewModel;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled;
      switch(localFieldId) {
         // Slot 0 is the only registered observable, the view model.
         case 0:
            handled = this.onChangeViewModel((BbsTabViewModel)object, fieldId);
            break;
         default:
            handled = false;
      }

      return handled;
   }

   private boolean onChangeViewModel(BbsTabViewModel viewModel, int fieldId) {
      boolean handled;
      switch(fieldId) {
         // Field id 0 is the data-binding signal that every property changed, so it dirties the
         // whole model just as setViewModel does.
         case 0:
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }

            handled = true;
            break;
         // Property 194 feeds only the tabs' checked states, so it sets the narrower bit 1.
         case 194:
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }

            handled = true;
            break;
         default:
            handled = false;
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      String viewModelShowFollowflag = null;
      boolean viewModelShowFollow = false;
      long dirtyFlags;
      synchronized(this) {
         // Copying and clearing under the lock means changes that arrive during the pass set fresh
         // bits for a later pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BbsTabViewModel viewModel = this.viewModel;
      boolean followTabChecked;
      String viewModelIsSelfTextFollow;
      // Mask 7 means the model, property 194 or the initial bind changed; mask 5 leaves out
      // property 194, so flags of 2 alone update the checked states but leave both texts null and
      // unapplied.
      if((dirtyFlags & 7L) != 0L) {
         if((dirtyFlags & 5L) != 0L) {
            boolean viewModelIsSelf;
            if(viewModel != null) {
               viewModelIsSelf = viewModel.isSelf();
            } else {
               viewModelIsSelf = false;
            }

            dirtyFlags = (dirtyFlags & 5L) != 0L?(viewModelIsSelf?dirtyFlags | 16L | 64L:dirtyFlags | 8L | 32L):dirtyFlags;
            // Holds the title shown on fansTab: self_fans_title when isSelf is true, otherwise
            // other_fans_title, and a null model counts as not self.
            viewModelIsSelfTextFollow = viewModelIsSelf?this.getRoot().getResources().getString(R.string.self_fans_title):this.getRoot().getResources().getString(R.string.other_fans_title);
            viewModelShowFollowflag = viewModelIsSelf?this.getRoot().getResources().getString(R.string.self_follow_title):this.getRoot().getResources().getString(R.string.other_follow_title);
         } else {
            viewModelIsSelfTextFollow = null;
            viewModelShowFollowflag = null;
         }

         if(viewModel != null) {
            viewModelShowFollow = viewModel.isShowFollow();
         } else {
            viewModelShowFollow = false;
         }
         // The tabs are kept opposite: if isShowFollow is true, fansTab is checked and followTab
         // is not, and a null model leaves followTab checked.
         followTabChecked = !viewModelShowFollow;
      } else {
         viewModelIsSelfTextFollow = null;
         followTabChecked = false;
      }

      // Listeners are attached only on the initial pass, since bits 0 and 1 never set bit 2.
      if((dirtyFlags & 4L) != 0L) {
         this.backIcon.setOnClickListener(this.backClickListener);
         this.followTab.setOnClickListener(this.followTabClickListener);
         this.fansTab.setOnClickListener(this.fansTabClickListener);
      }

      if((dirtyFlags & 7L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.followTab, followTabChecked);
         CompoundButtonBindingAdapter.setChecked(this.fansTab, viewModelShowFollow);
      }

      // Uses mask 5 so the texts are applied only on passes where they were computed above.
      if((dirtyFlags & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.followTab, viewModelShowFollowflag);
         TextViewBindingAdapter.setText(this.fansTab, viewModelIsSelfTextFollow);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int id, View event) {
      switch(id) {
         // Id 1 comes from backClickListener; with no model set the click does nothing, as in
         // every branch.
         case 1: {
            BbsTabViewModel viewModel = this.viewModel;
            if(viewModel != null) {
               viewModel.close();
            }
            break;
         }
         // Id 2 comes from followTab and calls showPostTab.
         case 2: {
            BbsTabViewModel viewModel1 = this.viewModel;
            if(viewModel1 != null) {
               viewModel1.showPostTab();
            }
            break;
         }
         // Id 3 comes from fansTab and calls showFollowTab.
         case 3: {
            BbsTabViewModel viewModel3 = this.viewModel;
            if(viewModel3 != null) {
               viewModel3.showFollowTab();
            }
            break;
         }
         default:
            break;
      }

   }

   public static FollowAndFansActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Falls back to the default component when the caller supplies none.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static FollowAndFansActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
       // DataBindingUtil inflates into the given parent and returns the binding it creates for
       // this layout.
       return (FollowAndFansActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_follow_and_fans, root, attachToRoot, bindingComponent);
   }

   public static FollowAndFansActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static FollowAndFansActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
       // Inflates with no parent, then validates and binds the resulting root.
       return bind(inflater.inflate(R.layout.activity_follow_and_fans, null, false), bindingComponent);
   }

   public static FollowAndFansActivityBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static FollowAndFansActivityBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root must carry this layout tag; any other tag, or none, fails with a RuntimeException
      // that reports the tag it found.
      if(!"layout/activity_follow_and_fans_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FollowAndFansActivityBinding(bindingComponent, view);
      }
   }

   static {
      (sViewsWithIds = new SparseIntArray()).put(R.id.follow_and_fans_viewpager, 4);
   }
}
