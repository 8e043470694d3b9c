package wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter.
 *
 */
public interface WheelAdapter {

    /**
     * Returns the number of items.
     */
    int getItemsCount();

    /**
     * Returns the view for item index; cachedView is either a view to reuse or null.
     */
    View getItemView(int index, View cachedView, ViewGroup parent);
    /**
     * Returns the view for an empty slot, reusing cachedView when it is not null.
     */
    View getEmptyItemView(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
