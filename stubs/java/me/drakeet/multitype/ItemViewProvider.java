// Stand-in for multitype 2.x (me.drakeet.multitype): ItemViewProvider, creates and binds the rows of one item class.
package me.drakeet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ItemViewProvider<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter adapter;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

    // The adapter this provider was last registered with or bound by.
    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }
}
