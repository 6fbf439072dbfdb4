// Stand-in for turbo-recyclerview-helper (cc.solart.turbo): told when a row of a BaseTurboAdapter is tapped.
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder vh, int position);
}
