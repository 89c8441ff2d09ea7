/*
 * Exposes the pickup history screen's views and three bindable variables: title, click listener
 * and the list adapter. ActivityPickupHistoryBindingImpl implements the setters. Its pass sends
 * the title and the listener to the header and installs the adapter on recyclerPickupHistory.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAreaAdapter;

/** Binding for activity_pickup_history: a week strip of days over the chosen day's pickups, grouped by area. */
public abstract class ActivityPickupHistoryBinding extends ViewDataBinding {
  @NonNull public final LayoutHeaderBinding header;
  @NonNull public final RecyclerView recyclerPickupHistory;
  /**
   * Neither titlesContainer nor weekCalendarView is touched by the binding pass.
   */
  @NonNull public final LinearLayout titlesContainer;
  @NonNull public final WeekCalendarView weekCalendarView;
  @Bindable protected String mScreenTitle;
  /**
   * Used only by the header; this layout has no click callback of its own.
   */
  @Bindable protected ItemClickListener mItemClickListener;
  /**
   * Set straight on recyclerPickupHistory; null removes any adapter it had.
   */
  @Bindable protected PickupHistoryAreaAdapter mAdapter;

  protected ActivityPickupHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, RecyclerView recyclerPickupHistory, LinearLayout titlesContainer,
      WeekCalendarView weekCalendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerPickupHistory = recyclerPickupHistory;
    this.titlesContainer = titlesContainer;
    this.weekCalendarView = weekCalendarView;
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

  /**
   * Each call marks the adapter dirty again, even when the same adapter is passed twice.
   */
  public abstract void setAdapter(@Nullable PickupHistoryAreaAdapter adapter);

  @Nullable
  public PickupHistoryAreaAdapter getAdapter() {
    return mAdapter;
  }
}
