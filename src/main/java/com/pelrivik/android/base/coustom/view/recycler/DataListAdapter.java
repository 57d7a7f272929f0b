/*
 * RecyclerView adapter that is itself a List backed by an ArrayList, so changing the list through
 * it also sends the matching RecyclerView notification. Mutating methods hold a private lock while
 * they change data and notify, while read methods delegate to data without the lock. Subclasses
 * supply the view holders and bind from data. Writes made through getData, subList or the returned
 * iterators bypass the notifications.
 */
package com.pelrivik.android.base.coustom.view.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class DataListAdapter<E,VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements List<E> {

    protected final List<E> data;

    /**
     * Guards mutations only; reads and the iterator scans in removeAll and retainAll run outside
     * it.
     */
    private final Object lock = new Object();

    public DataListAdapter() {
        this.data = new ArrayList<E>();
    }

    @Override
    public void add(int location, E object) {
        synchronized (lock) {
            data.add(location, object);
            // Indexes in data equal adapter positions here, so the insert index is notified as it
            // is.
            notifyItemInserted(location);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean add(E object) {
        synchronized (lock) {
            // The size before adding is the index the new element lands at: with 4 items, it is
            // inserted and notified at 4.
            int lastPosition = data.size();

            if(data.add(object)) {
                notifyItemInserted(lastPosition);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean addAll(int location, @NonNull Collection<? extends E> collection) {
        synchronized (lock) {
            if (data.addAll(location, collection)) {
                // Reports collection.size() items inserted starting at location.
                notifyItemRangeInserted(location, collection.size());
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        if (collection == null) {
            return false;
        }

        synchronized (lock) {
            int lastPosition = data.size();

            if(data.addAll(collection)) {
                // Appending reports a full data set change rather than an inserted range.
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            int itemCount = data.size();

            // Nothing is notified when the list is already empty.
            if(itemCount > 0) {
                data.clear();
                notifyItemRangeRemoved(0, itemCount);
            }
        }
    }

    @Override
    public boolean contains(Object object) {
        return data.contains(object);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        if (collection == null) {
            return false;
        }

        return data.containsAll(collection);
    }

    @Override
    public E get(int location) {
        // An empty list yields null instead of throwing; an out-of-range index on a non-empty list
        // still throws.
        if (data == null || data.isEmpty()) {
            return null;
        }
        return data.get(location);
    }
    
    /**
     * Returns the backing list itself, so changes made through it send no notification.
     */
    public List<E> getData(){
        return data;
    }

    @Override
    public int indexOf(Object object) {
        return data.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        return data.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return data.lastIndexOf(object);
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator() {
        return data.listIterator();
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator(int location) {
        return data.listIterator(location);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(Object object) {
        synchronized (lock) {
            // Looked up before removal, since List.remove(Object) drops the first equal element,
            // which is the one at this index.
            int position = indexOf(object);

            if(data.remove(object)) {
                notifyItemRemoved(position);
                return true;
            }
        }

        return false;
    }

    @Override
    public E remove(int location) {
        synchronized (lock) {
            E e = data.remove(location);
            notifyItemRemoved(location);
            return e;
        }
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        Iterator<E> it = data.iterator();
        boolean removed = false;

        while (it.hasNext()) {
            E e = it.next();
            if (collection.contains(e)) {
                synchronized (lock) {
                    // Equal elements before e were already removed on earlier passes, so indexOf
                    // gives e's current index: removing {a} from [a,b,a], the second a is at 1
                    // when reached.
                    int position = indexOf(e);
                    it.remove();
                    notifyItemRemoved(position);
                    removed = true;
                }
            }
        }

        return removed;
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        Iterator<E> it = data.iterator();
        boolean removed = false;

        while (it.hasNext()) {
            E e = it.next();
            if (!collection.contains(e)) {
                synchronized (lock) {
                    // As in removeAll, every earlier equal element was already dropped, so the
                    // index found is the element's current one.
                    int position = indexOf(e);
                    it.remove();
                    notifyItemRemoved(position);
                    removed = true;
                }
            }
        }

        return removed;
    }

    @Override
    public E set(int location, E object) {
        synchronized (lock) {
            E previous = data.set(location, object);
            // Reports the slot as changed, not as an insertion or a removal.
            notifyItemChanged(location);
            return previous;
        }
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    @NonNull
    public List<E> subList(int start, int end) {
        // The returned view shares data, and writes through it send no notification.
        return data.subList(start, end);
    }

    @Override
    @NonNull
    public Object[] toArray() {
        return data.toArray();
    }

    @Override
    @NonNull
    public <T> T[] toArray(@NonNull T[] array) {
        return data.toArray(array);
    }
}
