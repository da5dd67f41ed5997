/*
 * Handles drag and swipe for an ItemTouchHelper over a RecyclerView adapter and its backing list,
 * allowing both only up and down. During a drag the adapter is told of the move. When the move
 * ends, the two list entries are swapped and the onDataChanged hook runs. A swipe removes the
 * entry and reports the removal. Subclasses have to override onMoving, because getMovementFlags
 * calls it for every holder and the base version throws.
 */
package com.melnevex.lib.chatnovel.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleMoveItemAdapter<T> extends ItemTouchHelper.Callback {
  public RecyclerView.Adapter adapter;
  public List<T> lists;

  public SimpleMoveItemAdapter(RecyclerView.Adapter adapter, List<T> lists) {
    this.adapter = adapter;
    this.lists = lists;

  }

  @Override public int getMovementFlags(RecyclerView recyclerView,
		  RecyclerView.ViewHolder viewHolder) {

    onMoving(viewHolder);
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
        ItemTouchHelper.UP | ItemTouchHelper.DOWN);
  }

  public void onMoving(RecyclerView.ViewHolder viewHolder) {
    throw new NullPointerException();
  }

  @Override public boolean onMove(RecyclerView recyclerView,
		  RecyclerView.ViewHolder viewHolder,
		  RecyclerView.ViewHolder target) {

    adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

  	// The entry is removed before the adapter is notified, so the adapter already sees the smaller
  	// list when it handles the removal.
  	lists.remove(viewHolder.getAdapterPosition());
  	adapter.notifyItemRemoved(viewHolder.getAdapterPosition());

  }

  @Override
  public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
		  RecyclerView.ViewHolder target, int toPos, int x, int y) {
    super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    // Swaps the entries at fromPos and toPos. For example, [A,B,C] with fromPos 0 and toPos 1
    // becomes [B,A,C].
    T t = lists.get(toPos);
    lists.set(toPos, lists.get(fromPos));
    lists.set(fromPos, t);
    onDataChanged();

  }

  /**
   * Empty hook that runs after each finished move; subclasses override it to react to the new
   * order.
   */
  public void onDataChanged() {

  }

  /**
   * Replaces the list used by later swaps and removals; the adapter is not notified here.
   */
  public void updateData(List<T> datas) {
    this.lists = datas;
  }

}
