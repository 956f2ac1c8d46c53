/*
 * Drives the row of effect thumbnails on the edit screen. Each item first shows the drawable from
 * data_list2 at its position. It then applies the Effects method picked by that same position, so
 * the item previews its own effect. A tap sends the position back to EditActivity.setEffect.
 * Position is the only link between the thumbnail, the effect it previews and the effect
 * requested, so changing the order of data_list2 or of the switch changes what each tap asks for.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    List<data_list> datalist;
    Activity activity;
    LayoutInflater inflater;
    private final List<data_list2> data_list2;

    /**
     * The EditActivity is stored as a plain Activity and cast back when an item is tapped;
     * LayoutInflater is built once from it here.
     */
    public EffectAdapter(EditActivity activity, List<data_list2> data_list) {
        this.activity = activity;
        this.data_list2 = data_list;
        inflater = LayoutInflater.from(this.activity);
    }


    @NonNull
    @Override
    public EffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {

        View view = inflater.inflate(R.layout.effect, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectAdapter.ViewHolder viewHolder, final int position) {
        // The drawable is set before the effect, so the preview is drawn on top of this item's own
        // image.
        viewHolder.imageView.setImageResource(data_list2.get(position).getImages2());
        // Preview each effect on its own thumbnail
        switch (position) {
            case 0:
                Effects.applyEffectNone(viewHolder.imageView);
                break;
            case 1:
                Effects.applyEffect1(viewHolder.imageView);
                break;
            case 2:
                Effects.applyEffect2(viewHolder.imageView);
                break;
            case 3:
                Effects.applyEffect3(viewHolder.imageView);
                break;
            case 4:
                Effects.applyEffect4(viewHolder.imageView);
                break;
            case 5:
                Effects.applyEffect5(viewHolder.imageView);
                break;
            case 6:
                Effects.applyEffect6(viewHolder.imageView);
                break;
            case 7:
                Effects.applyEffect7(viewHolder.imageView);
                break;
            case 8:
                Effects.applyEffect8(viewHolder.imageView);
                break;
            case 9:
                Effects.applyEffect9(viewHolder.imageView);
                break;
            case 10:
                Effects.applyEffect10(viewHolder.imageView);
                break;
            case 11:
                Effects.applyEffect11(viewHolder.imageView);
                break;
            case 12:
                Effects.applyEffect12(viewHolder.imageView);
                break;
            case 13:
                Effects.applyEffect13(viewHolder.imageView);
                break;
            case 14:
                Effects.applyEffect14(viewHolder.imageView);
                break;
            case 15:
                Effects.applyEffect15(viewHolder.imageView);
                break;
            case 16:
                Effects.applyEffect16(viewHolder.imageView);
                break;
            case 17:
                Effects.applyEffect17(viewHolder.imageView);
                break;
            case 18:
                Effects.applyEffect18(viewHolder.imageView);
                break;
            case 19:
                Effects.applyEffect19(viewHolder.imageView);
                break;
            case 20:
                Effects.applyEffect20(viewHolder.imageView);
                break;
            case 21:
                Effects.applyEffect21(viewHolder.imageView);
                break;
            case 22:
                Effects.applyEffect22(viewHolder.imageView);
                break;

            // Any item at position 23 or beyond keeps its drawable with no effect applied here,
            // although a tap still reports its position.
            default:
                break;
        }


        // The listener is replaced on every bind, so a recycled holder reports the position it is
        // showing now and not the one it was first bound to.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditActivity) activity).setEffect(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The item count follows data_list2 alone, not the number of cases in the switch.
        return data_list2.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The image view is looked up once per holder and reused on every rebind.
            imageView = itemView.findViewById(R.id.image111111);
        }
    }

}
