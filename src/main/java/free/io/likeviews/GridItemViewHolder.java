/*
 * Looks up the two text views and the background view once for each inflated row, so GridAdapter
 * can fill them on every bind; it also keeps the row root for clicks.
 */
package free.io.likeviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class GridItemViewHolder extends RecyclerView.ViewHolder {

    TextView textHastag, textTotal;
    View bgPink;
    View v;

    public GridItemViewHolder(View v) {
        super(v);
        this.v = v;
        textHastag = v.findViewById(R.id.item_grid_TextViewHastag);
        textTotal = v.findViewById(R.id.item_grid_TextViewTotalLike);
        bgPink = v.findViewById(R.id.item_grid_LayoutBg);
    }
}
