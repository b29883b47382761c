/*
 * Binds a list of DiaryDataModel records to saved_items rows, showing each entry's day, month,
 * title and mood icon. It forwards taps and long presses, by row position, to a ClickInterface.
 * The adapter keeps its own copy of the records, so the owner must build a new adapter to show a
 * changed list. Positions passed back index that copy, which matches the list the owner built it
 * from.
 */
package com.example.ninesol1.voicediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ninesol1.voicediary.Models.DiaryDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class AlldaiariesAdapter extends RecyclerView.Adapter<AlldaiariesAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    List<DiaryDataModel> diaryList;
    ClickInterface clickinterfece;
    Context context;

    public AlldaiariesAdapter(Context context, List<DiaryDataModel> diaryList, ClickInterface clickinterfece) {
        this.context = context;
        this.clickinterfece = clickinterfece;
        // Copies into a new list, so later changes to the caller's list, or its reassignment, are
        // not seen here; MainFragment rebuilds the adapter after every reload.
        this.diaryList = new ArrayList<>();
        this.diaryList.addAll(diaryList);
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AlldaiariesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.saved_items, parent, false);
        return new AlldaiariesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlldaiariesAdapter.ViewHolder holder, final int position) {

        String datetime = diaryList.get(position).getDATE();
        // The string "null" is skipped as well as null and empty, and then the day and month views
        // keep whatever text they already show.
        if (datetime != null && !datetime.isEmpty() && !datetime.equals("null")) {
            // Splits on '-' and takes the first two parts as day and month, ignoring any further
            // parts; the value must hold at least two parts.
            StringTokenizer tokens = new StringTokenizer(datetime, "-");
            String day = tokens.nextToken();
            String month = tokens.nextToken();
            holder.tv_day.setText(day);
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.Black));
            holder.tv_month.setText(month);
            holder.tv_month.setTextColor(context.getResources().getColor(R.color.Black));
        }

        String gettitie =diaryList.get(position).getTITLE().toString();
        if(gettitie != null && !gettitie.isEmpty() && !gettitie.equals("null")) {
            holder.title.setText(gettitie);
            holder.title.setTextColor(context.getResources().getColor(R.color.Black));
        }
        // Maps the stored index to a mood icon: 0 anger, 1 cry, 2 giggle, 3 laugh, 4 sad. Any
        // other value, such as 5, shows tired, while null leaves the icon as it was.
        if (diaryList.get(position).getSMILEY_POSITION() != null){
            String smiley_pos = diaryList.get(position).getSMILEY_POSITION();
            if (smiley_pos.equalsIgnoreCase("0")) {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_anger);
            } else if (smiley_pos.equalsIgnoreCase("1")) {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_cry);
            } else if (smiley_pos.equalsIgnoreCase("2")) {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_giggle);
            } else if (smiley_pos.equalsIgnoreCase("3")) {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_laugh);
            } else if (smiley_pos.equalsIgnoreCase("4")) {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_sad);
            } else {
                holder.iv_smiley.setBackgroundResource(R.drawable.emoji_tired);
            }
        }

        // The listeners capture this bind's position, which stays valid because nothing in this
        // adapter changes the list after construction; a new adapter replaces it instead.
        holder.diary_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickinterfece.itemclick(position);
            }
        });
        holder.diary_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clickinterfece.Longclick(position);
                // Consumes the long press, so lifting the finger does not also open the diary.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 rather than failing if diaryList has been set to null.
        if (diaryList == null)
            return 0;
        return diaryList.size();
    }


    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day, tv_month, title;
        ImageView iv_smiley;
        LinearLayout diary_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_day = itemView.findViewById(R.id.tv_day);
            title = itemView.findViewById(R.id.tv_title);
            iv_smiley = itemView.findViewById(R.id.iv_smiley);
            diary_item = itemView.findViewById(R.id.diary_item);
        }
    }
}
