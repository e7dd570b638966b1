/*
 * Binds a list of GridItem objects to a RecyclerView grid, with one inflated item_grid row for
 * each entry. Each bind writes the total as text with at most two decimals and an M suffix, and
 * shows the tag. It also picks one of two backgrounds from the selected flag. Row clicks go back
 * to the listener by position. In MainActivity the listener owns the same list, toggles items and
 * then notifies this adapter.
 */
package free.io.likeviews;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridItemViewHolder>{

    private List<GridItem> list;
    private OnGridItemClickListener listener;

    public GridAdapter(OnGridItemClickListener listener, List<GridItem> list ){
        this.listener = listener;
        this.list = list;
    }

    @Override
    public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GridItemViewHolder holder, final int position) {
        GridItem item = list.get(position);
        String total = String.valueOf(item.total);
        // Cuts without rounding to two decimals. "76.24" has length 5, which is not above 2+3, so
        // it stays as it is. "65.123" would become "65.12". A total with no dot is left whole.
        if (total.contains(".") && total.length() > (total.indexOf('.') + 3)) {
            total = total.substring(0, total.indexOf('.') + 3);
        }
        total += "M";
        holder.textTotal.setText(total);
        holder.textHastag.setText(item.hastag);
        Drawable bg  = ResourcesCompat.getDrawable(holder.textHastag.getResources(),
                (item.selected ? R.drawable.bg_color_primary : R.drawable.bg_baby_pink), null);

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.bgPink.setBackground(bg);
        } else {
            holder.bgPink.setBackgroundDrawable(bg);
        }

        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                listener.onGridItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    interface OnGridItemClickListener{
        void onGridItemClick(int position);
    }
}
