package wheel.base;

import android.database.DataSetObserver;

import wheel.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 *
 */
public abstract class BaseWheelAdapter implements WheelAdapter {

    /** Observers used to notify the data set changes. */
    private List<DataSetObserver> observers;

    /**
     * Constructor.
     */
    public BaseWheelAdapter() {
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer list is created lazily, on the first registration.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }

        // Duplicates are kept: the same observer registered twice is stored twice.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Unregistering before any registration does nothing; otherwise one matching occurrence is
        // removed.
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
