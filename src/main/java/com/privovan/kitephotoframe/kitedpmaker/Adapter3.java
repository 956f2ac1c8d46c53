package com.privovan.kitephotoframe.kitedpmaker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Adapter that lists effect thumbnails; tapping one passes its position to EditActivity.setEffect.
 */
public class Adapter3 extends RecyclerView.Adapter<Adapter3.ViewHolder> {

    List<data_list> datalist;
    Activity activity;
    LayoutInflater inflater;
    private final List<data_list2> data_list2;

    /**
     * Takes an EditActivity, so the cast back to EditActivity in the click handler always holds.
     */
    public Adapter3(EditActivity activity, List<data_list2> data_list) {
        this.activity = activity;
        this.data_list2 = data_list;
        inflater = LayoutInflater.from(this.activity);
    }


    @NonNull
    @Override
    public Adapter3.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.effect, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter3.ViewHolder viewHolder, final int position) {
        // The row's image is set before the effect is applied, so each effect works on this row's
        // own thumbnail.
        viewHolder.imagesView3.setImageResource(data_list2.get(position).getImages2());
        // Preview each effect on its own thumbnail
        switch (position) {
            case 0:
                Effects.applyEffectNone(viewHolder.imagesView3);
                break;
            case 1:
                Effects.applyEffect1(viewHolder.imagesView3);
                break;
            case 2:
                Effects.applyEffect2(viewHolder.imagesView3);
                break;
            case 3:
                Effects.applyEffect3(viewHolder.imagesView3);
                break;
            case 4:
                Effects.applyEffect4(viewHolder.imagesView3);
                break;
            case 5:
                Effects.applyEffect5(viewHolder.imagesView3);
                break;
            case 6:
                Effects.applyEffect6(viewHolder.imagesView3);
                break;
            case 7:
                Effects.applyEffect7(viewHolder.imagesView3);
                break;
            case 8:
                Effects.applyEffect8(viewHolder.imagesView3);
                break;
            case 9:
                Effects.applyEffect9(viewHolder.imagesView3);
                break;
            case 10:
                Effects.applyEffect10(viewHolder.imagesView3);
                break;
            case 11:
                Effects.applyEffect11(viewHolder.imagesView3);
                break;
            case 12:
                Effects.applyEffect12(viewHolder.imagesView3);
                break;
            case 13:
                Effects.applyEffect13(viewHolder.imagesView3);
                break;
            case 14:
                Effects.applyEffect14(viewHolder.imagesView3);
                break;
            case 15:
                Effects.applyEffect15(viewHolder.imagesView3);
                break;
            case 16:
                Effects.applyEffect16(viewHolder.imagesView3);
                break;
            case 17:
                Effects.applyEffect17(viewHolder.imagesView3);
                break;
            case 18:
                Effects.applyEffect18(viewHolder.imagesView3);
                break;
            case 19:
                Effects.applyEffect19(viewHolder.imagesView3);
                break;
            case 20:
                Effects.applyEffect20(viewHolder.imagesView3);
                break;
            case 21:
                Effects.applyEffect21(viewHolder.imagesView3);
                break;
            case 22:
                Effects.applyEffect22(viewHolder.imagesView3);
                break;

            // Positions above 22 get no effect call, so extra list items show only the plain
            // image.
            default:
                break;
        }


        // Passes the same index the switch uses to pick the preview, so the preview matches the
        // applied effect only if setEffect uses the same numbering.
        viewHolder.imagesView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditActivity) activity).setEffect(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The switch covers positions 0 to 22, so 23 items each get a distinct preview.
        return data_list2.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagesView3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imagesView3 = itemView.findViewById(R.id.image111111);
        }
    }

}
