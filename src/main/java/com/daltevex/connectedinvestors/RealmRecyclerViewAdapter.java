package com.daltevex.connectedinvestors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * A RecyclerView adapter over stored Realm objects. With autoUpdate it redraws the list after
 * every committed change to its collection, for as long as it is attached to a RecyclerView.
 * Subclasses may override getData() to read a fresh query instead of the collection they were
 * given; getItem and getItemCount read through getData().
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final boolean hasAutoUpdates;
    @Nullable
    private OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener<RealmResults<T>> resultsListener = results -> notifyDataSetChanged();
    private final RealmChangeListener<RealmList<T>> listListener = list -> notifyDataSetChanged();

    /**
     * @param updateOnModification kept for the callers' signature: every change, whether rows
     *                             were added, removed or modified, redraws the whole list.
     */
    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            addListener(adapterData);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            removeListener(adapterData);
        }
    }

    @Override
    public int getItemCount() {
        OrderedRealmCollection<T> data = getData();
        return data != null && data.isValid() ? data.size() : 0;
    }

    /**
     * The object at this position, or null past the end of the data (a subclass may add rows of
     * its own, such as a footer) or when the data is no longer valid.
     */
    @Nullable
    public T getItem(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        }
        OrderedRealmCollection<T> data = getData();
        if (data == null || !data.isValid() || index >= data.size()) {
            return null;
        }
        return data.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    /**
     * Shows another collection, moving the change listener to it.
     */
    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        if (hasAutoUpdates) {
            if (isDataValid()) {
                removeListener(adapterData);
            }
            if (data != null && data.isValid()) {
                addListener(data);
            }
        }
        this.adapterData = data;
        notifyDataSetChanged();
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }

    private void addListener(@NonNull OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(resultsListener);
        } else if (data instanceof RealmList) {
            ((RealmList<T>) data).addChangeListener(listListener);
        }
    }

    private void removeListener(@NonNull OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(resultsListener);
        } else if (data instanceof RealmList) {
            ((RealmList<T>) data).removeChangeListener(listListener);
        }
    }
}
