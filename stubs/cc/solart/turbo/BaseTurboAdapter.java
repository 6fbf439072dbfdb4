// Stand-in for turbo-recyclerview-helper (cc.solart.turbo): a RecyclerView adapter over a list of items.
// Subclasses make holders per view type (onCreateDefViewHolder, getDefItemViewType) and fill them
// (convert); a tap on a row is reported to every listener added with addOnItemClickListener.
package cc.solart.turbo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTurboAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final List<OnItemClickListener> mClickListeners = new ArrayList<>();

    public BaseTurboAdapter(Context context, List<T> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected View inflateItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        mClickListeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                for (OnItemClickListener l : mClickListeners) l.onItemClick(holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, mData.get(position));
    }
}
