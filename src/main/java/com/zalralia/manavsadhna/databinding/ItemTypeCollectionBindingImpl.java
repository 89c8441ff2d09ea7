/*
 * Concrete binding that maps the item_type_collection views and writes a Type's name and formatted
 * weight into them. setTypeWeight, or setVariable with id 33, sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both then call requestRebind. executeBindings later takes and clears
 * the mask under the object lock, and it refreshes both texts when either bit is set. No field
 * observers are registered, so editing a Type after it is bound changes nothing on screen until
 * the variable is set again or the binding is invalidated.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.network.response.dashboard.Type;
import com.google.android.material.textview.MaterialTextView;

public class ItemTypeCollectionBindingImpl extends ItemTypeCollectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
   * invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemTypeCollectionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 3 views: index 0 is the root ConstraintLayout, and indexes 1 and 2 are
    // the type and weight text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTypeCollectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Tags are cleared once mapping has used them, and setRootTag then records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    this.txtType.setTag(null);
    this.txtWeight.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the views get text even if setTypeWeight is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 33 belongs to this layout; any other id returns false, so the caller knows the
    // variable was not taken.
    if (33 == variableId) {
      setTypeWeight((Type) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTypeWeight(@Nullable Type TypeWeight) {
    this.mTypeWeight = TypeWeight;
    synchronized(this) {
      // Uses the same lock as executeBindings, so a flag set while a bind is running is not lost
      // when the mask is cleared.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Type typeWeight = mTypeWeight;
    double typeWeightWeight = 0.0;
    java.lang.String weightStr = null;
    String typeWeightName = null;

    // The mask 0x3 covers both bits, so either a new Type or a full invalidate recomputes both
    // strings.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null Type the name stays null and the weight stays 0.0, so the weight line is
        // formatted from "0.0". For a weight of 12.5, String.valueOf gives "12.5", and that string
        // is passed as the argument to str_weight_value.
        if (typeWeight != null) {
          // read typeWeight.weight
          typeWeightWeight = typeWeight.getWeight();
          // read typeWeight.name
          typeWeightName = typeWeight.getName();
        }


        // read @{String.valueOf(typeWeight.weight)}
        weightStr = txtWeight.getResources().getString(R.string.str_weight_value, String.valueOf(typeWeightWeight));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Both texts are written together whenever either bit was set.
      TextViewBindingAdapter.setText(this.txtType, typeWeightName);
      TextViewBindingAdapter.setText(this.txtWeight, weightStr);
    }
  }
}
