/*
 * A ViewPager adapter over a list of CustomAttachment. Each page shows the attachment's bitmap
 * scaled to a 300dp-wide box. Attachments whose type is "video" (any case) also show a play icon,
 * and tapping them opens their videoUri with ACTION_VIEW. The add methods append and refresh the
 * pager. addvedioloist and addimageloist instead swap in the caller's list object.
 */
package com.example.ninesol1.voicediary;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CustomAttachment> customAttachments;
    File resizedImage;

    ViewPagerAdapter(Context context, List<CustomAttachment> customAttachments) {
        this.context = context;
        // The field is always null while the constructor runs, so a new list is always made. The
        // addAll copy means later changes to the argument list do not reach the pager.
        if (this.customAttachments == null) {
            this.customAttachments = new ArrayList<>();
        }
        this.customAttachments.addAll(customAttachments);
    }

    ViewPagerAdapter(Context context) {
        if (this.customAttachments == null) {
            this.customAttachments = new ArrayList<>();
        }
        this.context = context;
    }

    public void addimageAttachmemts(CustomAttachment customAttachment) {
        this.customAttachments.add(customAttachment);
        notifyDataSetChanged();
    }

    public List<CustomAttachment> getCustomAttachments() {
        return customAttachments;
    }

    //adding video Attachments
    public void addvedioattachment(CustomAttachment customAttachment) {
        this.customAttachments.add(customAttachment);
        notifyDataSetChanged();
    }


    public void addvedioloist(List<CustomAttachment> customAttachments) {
        // Keeps the caller's list object itself, so later add calls also change the caller's list,
        // and the caller's own edits appear only after a notify.
        this.customAttachments = customAttachments;
        notifyDataSetChanged();
    }

    public void addimageloist(List<CustomAttachment> customAttachments) {
        this.customAttachments = customAttachments;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return customAttachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view returned by instantiateItem is its own key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.viewpager_item, container, false);
        RelativeLayout mainLayout = view.findViewById(R.id.mainLayout);
        ImageView imageView = view.findViewById(R.id.imageView);
        ImageView play_icon = view.findViewById(R.id.iv_play_icon);

        // A new scaled bitmap is made on every page creation and then handed to Glide for center
        // cropping.
        Bitmap bitmap = resizeBitmap(customAttachments.get(position).bitmap,300);
        Glide.with(context).load(bitmap).centerCrop().into(imageView);

        // A null type throws here, and any type other than "video" hides the icon.
        if (customAttachments.get(position).type.equalsIgnoreCase("video")) {
            play_icon.setVisibility(View.VISIBLE);

        } else {
            play_icon.setVisibility(View.GONE);

        }

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time, so a replaced list can point this position
                // at a different attachment.
                if (customAttachments.get(position).type.equalsIgnoreCase("video")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, customAttachments.get(position).videoUri);
                    context.startActivity(intent);
                }
            }
        });

        // PagerAdapter does not attach the view itself, so it must be added to the container
        // before being returned.
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Bitmap resizeBitmap(Bitmap mbitmap,int boundBoxInDp) {
        Resources r = context.getResources();
        // Resize
        int resizedWidth = boundBoxInDp * Math.round(r.getDisplayMetrics().density);
        int origWidth = mbitmap.getWidth();
        int origHeight = mbitmap.getHeight();
        // Keeps the aspect ratio: a 1200x800 bitmap with a 600px target gives 800/(1200/600) =
        // 400. Smaller bitmaps are enlarged the same way.
        int resizedHeight = (int) (origHeight / ((float) origWidth / resizedWidth));
        // Create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // Resize the bit map
        matrix.postScale((float) resizedWidth / origWidth,
                (float) resizedHeight / origHeight);
        // Resize bitmap
        return Bitmap.createBitmap(mbitmap, 0, 0, origWidth, origHeight, matrix, true);
    }

}
