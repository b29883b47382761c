/*
 * Shows one play/pause button per audio path and reports each tap to a ClickInterface with the row
 * position and the new play state. One pressed flag is shared by every row, so a bind draws all
 * rows with the same icon and a tap on any row flips that single flag. Rows come from addaudio,
 * which must run before the list is laid out because getItemCount reads audio_path.
 */
package com.example.ninesol1.voicediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewadapter extends RecyclerView.Adapter<RecyclerViewadapter.ViewHolder>{
    Context context;
    List<String> audio_path;
    private LayoutInflater mInflater;
    boolean pressed=false;
    ClickInterface clickinterfcae;


    /**
     * Only this constructor sets mInflater, which onCreateViewHolder needs to inflate rows.
     */
    RecyclerViewadapter(Context context){
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }

    RecyclerViewadapter(List<String> audio_path,boolean pressed){
        this.audio_path=audio_path;
        this.pressed=pressed;
        notifyDataSetChanged();
    }
    public void addaudio(List<String> audio_path,boolean pressed,ClickInterface clickinterfcae)
    {
        this.audio_path=audio_path;
        this.pressed=pressed;
        this.clickinterfcae=clickinterfcae;
        // Redraws every row so the icons match the new pressed value and path count.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerViewadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.custom, parent, false);
        return new RecyclerViewadapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if(!pressed)
        {
            holder.playaudio.setBackgroundResource(R.drawable.play);
        }else
        {
            holder.playaudio.setBackgroundResource(R.drawable.pause);
        }

        holder.playaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with pressed false, tapping row 2 sets it true, shows pause there and
                // sends (2, true); the next tap on any row sends false.
                if(!pressed) {
                    pressed=true;
                    holder.playaudio.setBackgroundResource(R.drawable.pause);
                    clickinterfcae.onclickaudio(position,pressed);
                }
                else {
                    pressed=false;
                    holder.playaudio.setBackgroundResource(R.drawable.play);
                    clickinterfcae.onclickaudio(position,pressed);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return audio_path.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageButton playaudio;
        LinearLayout audio_layout;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            playaudio=itemView.findViewById(R.id.start_audio);
            audio_layout=itemView.findViewById(R.id.audio_layout);
        }
    }
}
