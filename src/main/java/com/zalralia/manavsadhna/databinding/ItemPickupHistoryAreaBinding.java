/*
 * Declares the views of one area row in pickup history, together with two bindable inputs: the
 * area's history list and the adapter for its nested list. Subclasses implement both setters and
 * decide how each input reaches the views.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAdapter;
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList;

/** Binding for item_pickup_history_area: an area row and its pickup list, shown while history is expanded. */
public abstract class ItemPickupHistoryAreaBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout layoutArea;
  @NonNull public final RecyclerView recyclerHistory;
  @NonNull public final MaterialTextView txtAreaName;
  @Bindable protected PickupHistoryList mHistory;
  @Bindable protected PickupHistoryAdapter mAdapter;

  protected ItemPickupHistoryAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutArea, RecyclerView recyclerHistory, MaterialTextView txtAreaName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutArea = layoutArea;
    this.recyclerHistory = recyclerHistory;
    this.txtAreaName = txtAreaName;
  }

  public abstract void setHistory(@Nullable PickupHistoryList history);

  public abstract void setAdapter(@Nullable PickupHistoryAdapter adapter);

  /**
   * Returns the last adapter given to setAdapter, or null if none has been given.
   */
  @Nullable
  public PickupHistoryAdapter getAdapter() {
    return mAdapter;
  }
}
