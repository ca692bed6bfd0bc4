/*
 * Callback through which the list adapters report a clicked row's position and item.
 */
package app.ui;

public interface ItemClickListener {
	public void onItemClick(int position, Object item);
}
