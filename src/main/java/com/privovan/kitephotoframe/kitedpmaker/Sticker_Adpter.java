/*
 * Shares the effect list's row layout and image id with EffectAdapter. Each row's drawable id is
 * read once at bind time and used for both the thumbnail and the tap.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Adapter that lists the stickers; tapping one adds it to the frame through
 * EditActivity.addStrickerView.
 */
public class Sticker_Adpter extends RecyclerView.Adapter<Sticker_Adpter.ViewHolder> {

    /**
     * The field is typed as EditActivity, so addStrickerView is called without a cast.
     */
    private final EditActivity activity;
    private final LayoutInflater inflater;
    private final List<data_list1> data_list1;

    public Sticker_Adpter(EditActivity activity, List<data_list1> data_list) {
        this.activity = activity;
        this.data_list1 = data_list;
        inflater = LayoutInflater.from(this.activity);
    }

    @NonNull
    @Override
    public Sticker_Adpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.effect, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Sticker_Adpter.ViewHolder viewHolder, int position) {
        // Held in a final local for the click handler. Each bind sets a new listener, so a
        // recycled row always adds the drawable it currently shows.
        final int drawableId = data_list1.get(position).getImages1();
        viewHolder.imagesView.setImageResource(drawableId);
        viewHolder.imagesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.addStrickerView(drawableId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list1.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagesView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imagesView = itemView.findViewById(R.id.image111111);
        }
    }
}
