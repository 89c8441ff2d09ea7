/*
 * Holds the add/edit material screen's view references and its two bindable variables, title and
 * click listener. ActivityAddEditMaterialBindingImpl implements the setters: each stores the
 * value, marks a dirty flag and requests a rebind. The getters here return the last value stored.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.zalralia.manavsadhna.base.ItemClickListener;

/** Binding for activity_add_edit_material: the material picker and its weights, rate and welfare. */
public abstract class ActivityAddEditMaterialBinding extends ViewDataBinding {
  @NonNull public final MaterialAutoCompleteTextView autoMaterial;
  @NonNull public final MaterialButton btnSave;
  @NonNull public final TextInputEditText edtActualWeight;
  @NonNull public final TextInputEditText edtFinalWeight;
  @NonNull public final TextInputEditText edtRate;
  @NonNull public final TextInputEditText edtWelfare;
  /**
   * The included header's own binding; the title and the listener are passed down to it rather
   * than drawn in this layout.
   */
  @NonNull public final LayoutHeaderBinding header;
  @Bindable protected String mScreenTitle;
  /**
   * Shared by btnSave and the header; a null listener makes btnSave clicks do nothing.
   */
  @Bindable protected ItemClickListener mItemClickListener;

  protected ActivityAddEditMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialAutoCompleteTextView autoMaterial, MaterialButton btnSave,
      TextInputEditText edtActualWeight, TextInputEditText edtFinalWeight,
      TextInputEditText edtRate, TextInputEditText edtWelfare, LayoutHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoMaterial = autoMaterial;
    this.btnSave = btnSave;
    this.edtActualWeight = edtActualWeight;
    this.edtFinalWeight = edtFinalWeight;
    this.edtRate = edtRate;
    this.edtWelfare = edtWelfare;
    this.header = header;
  }

  /**
   * Also forwarded to header.setScreenTitle on the next binding pass.
   */
  public abstract void setScreenTitle(@Nullable String screenTitle);

  @Nullable
  public String getScreenTitle() {
    return mScreenTitle;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }
}
