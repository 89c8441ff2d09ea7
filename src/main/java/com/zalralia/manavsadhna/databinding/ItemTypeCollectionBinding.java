/*
 * Abstract binding for the item_type_collection layout: it holds that layout's two text views and
 * the bound Type value. Its static inflate and bind overloads all resolve to ViewDataBinding with
 * that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so those are the usual entry points. Subclasses must
 * implement setTypeWeight, while getTypeWeight only returns whatever value was last stored.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.network.response.dashboard.Type;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTypeCollectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView txtType;

  @NonNull
  public final MaterialTextView txtWeight;

  /**
   * Type shown by the row, or null until a caller sets it; subclasses read it when they write the
   * texts.
   */
  @Bindable
  protected Type mTypeWeight;

  /**
   * The two views are supplied by the subclass from its mapping of the inflated layout, and the
   * local field count is passed through to ViewDataBinding unchanged.
   */
  protected ItemTypeCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView txtType, MaterialTextView txtWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtType = txtType;
    this.txtWeight = txtWeight;
  }

  public abstract void setTypeWeight(@Nullable Type typeWeight);

  @Nullable
  public Type getTypeWeight() {
    return mTypeWeight;
  }

  @NonNull
  public static ItemTypeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTypeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTypeCollectionBinding>inflateInternal(inflater, R.layout.item_type_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTypeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTypeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ItemTypeCollectionBinding>inflateInternal(inflater, R.layout.item_type_collection, null, false, component);
  }

  public static ItemTypeCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTypeCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_type_collection layout that has already been inflated.
    return (ItemTypeCollectionBinding)bind(component, view, R.layout.item_type_collection);
  }
}
