/*
 * A RecyclerView adapter that shows each entry of an int array as a drawable resource in an
 * ImageView, one inflated row per entry. getItemCount returns the array length, so an empty array
 * shows no rows.
 */
package com.example.ninesol1.voicediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class VedioAdapter extends RecyclerView.Adapter<VedioAdapter.MyViewHolder> {

    Context context;
    int[] vedios;
    /**
     * A static field overwritten on every bind, so it holds the position bound most recently, not
     * the one on screen or selected.
     */
    public static int itemposition;
    SharedPref prefs;

    public VedioAdapter(int[] vedios, Context context) {
        this.context = context;

        this.vedios = vedios;
        prefs = new SharedPref(context);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        itemposition = position;

        // Each array value is used as a drawable resource id; a value that is not one fails here.
        holder.user_vedios.setImageResource(vedios[position]);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vedio_adapter, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return vedios.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_vedios;

        public MyViewHolder(View view) {
            super(view);
            user_vedios = view.findViewById(R.id.user_vedio);

        }
    }
}
