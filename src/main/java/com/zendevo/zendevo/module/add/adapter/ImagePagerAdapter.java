/*
 * Shows a list of drawable resources in full-size ImageViews through a RecyclerView adapter. Each
 * position displays images.get(position). Where the parallel Animations array holds 1 at that
 * position, the displayed drawable is started as a frame animation.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {
    private List<Integer> images;
    private Context context;
    /**
     * Holds one flag per position, and 1 means animate. It must be at least as long as images, or
     * binding a later position throws an index error.
     */
    private int[] Animations;

    public ImagePagerAdapter(Context context, List<Integer> images,int[] Animation){
        this.context = context;
        this.images = images;
        this.Animations = Animation;
    }

    @Override
    public int getItemCount() {
        // The count follows the images list alone; the flag array's length is not checked.
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(images.get(position));
        // A flag of 1 requires the resource to be an AnimationDrawable, or the cast throws. Any
        // other value leaves the image static.
        if(Animations[position] == 1){
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.imageView.getDrawable();
            animationDrawable.start();
        }

    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each item view fills its parent in both directions, so one image occupies the whole
        // page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is scaled to fit inside the view with its aspect ratio kept, and it is
        // centred.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
