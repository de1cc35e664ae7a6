// Stand-in for multitype 2.x (me.drakeet.multitype): MultiTypeAdapter, a RecyclerView adapter dispatching each item to the provider registered for its class.
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<?> items;
    private final List<Class<?>> classes = new ArrayList<Class<?>>();
    private final List<ItemViewProvider> providers = new ArrayList<ItemViewProvider>();

    // The list is kept, not copied: callers add to it and then notify.
    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void register(Class<?> clazz, ItemViewProvider provider) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            classes.add(clazz);
            providers.add(provider);
        }
        provider.adapter = this;
    }

    // Adds the global pool's providers for classes this adapter has not registered itself.
    public void applyGlobalMultiTypePool() {
        synchronized (GlobalMultiTypePool.class) {
            for (Map.Entry<Class<?>, ItemViewProvider> entry : GlobalMultiTypePool.PROVIDERS.entrySet()) {
                if (!classes.contains(entry.getKey())) {
                    register(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // The view type is the index of the item's registered class, else of a registered superclass.
    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        int index = classes.indexOf(clazz);
        for (int i = 0; index < 0 && i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewProvider provider = providers.get(viewType);
        provider.adapter = this;
        return provider.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewProvider provider = providers.get(getItemViewType(position));
        provider.adapter = this;
        provider.onBindViewHolder(holder, items.get(position));
    }
}
