/*
 * Abstract binding for the layout_header layout: it exposes the back image and title text views.
 * It also holds two bindable variables, the screen title string and an ItemClickListener. The
 * static inflate and bind overloads all resolve to ViewDataBinding with that layout id, and the
 * shorter overloads supply DataBindingUtil.getDefaultComponent(). Subclasses must implement
 * setScreenTitle and setItemClickListener, while each getter returns only the value last stored,
 * or null before any set.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;

public abstract class LayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView textTitle;

  /**
   * Title for the header, held as a plain String with no change events of its own; null until
   * setScreenTitle is called.
   */
  @Bindable
  protected String mScreenTitle;

  /**
   * Listener for header clicks; null until setItemClickListener is called.
   */
  @Bindable
  protected ItemClickListener mItemClickListener;

  /**
   * The two views come from the subclass's mapping of the layout, and the local field count is
   * passed through to ViewDataBinding unchanged.
   */
  protected LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.textTitle = textTitle;
  }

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

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated header joins root; the binding is returned either
    // way.
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, null, false, component);
  }

  public static LayoutHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated layout_header layout.
    return (LayoutHeaderBinding)bind(component, view, R.layout.layout_header);
  }
}
