/*
 * Lists greetings in a RecyclerView, each row pairing an entry from a type array with the entry at
 * the same index of a name array. setData swaps in both arrays and redraws. A click on a row
 * passes that row's entries and index to the registered listener. The row count comes only from
 * the name array, so the type array must be at least as long.
 */
package com.branoro.luckymoney.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class GreetListAdapter extends RecyclerView.Adapter<GreetListAdapter.ItemViewHolder> {

    public interface OnItemClickListener
    {
        /**
         * Receives the type entry first, the name entry second, and then the row index.
         */
        void onItemClick(String greet, String text, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    private String[] greetTypeArray;
    private String[] greetNameArray;

    @Override
    public int getItemCount() {
        // The count follows the name array alone, and it is zero before setData runs.
        return greetNameArray == null ? 0 : greetNameArray.length;
    }

    public void setData(@NonNull String[] greetTypeArray, @NonNull String[] greetNameArray){
        AppMethodBeat.i(78024);
        // The arrays themselves are kept, not copied, so later changes to them show up on the next
        // bind.
        this.greetTypeArray = greetTypeArray;
        this.greetNameArray = greetNameArray;
        notifyDataSetChanged();
        AppMethodBeat.o(78024);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        AppMethodBeat.i(78022);

        holder.greetName.setText(greetNameArray[position]);
        holder.greetType.setText(greetTypeArray[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(77184);

                if (mOnItemClickListener != null)
                {
                    // The position is read at click time because the one passed to
                    // onBindViewHolder can be stale after items move. NO_POSITION, as reported for
                    // a row that is being removed, is ignored.
                    int position = holder.getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION)
                        mOnItemClickListener.onItemClick(
                                greetTypeArray[position],
                                greetNameArray[position],
                                position);
                }
                AppMethodBeat.o(77184);
            }
        });

        AppMethodBeat.o(78022);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(78021);
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_lm_greet_list_item, viewGroup, false));
        AppMethodBeat.o(78021);
        return holder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView greetType;
        TextView greetName;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(71815);

            this.greetType = itemView.findViewById(R.id.lm_greet_type);
            this.greetName = itemView.findViewById(R.id.lm_greet_name);

            AppMethodBeat.o(71815);
        }
    }
}
