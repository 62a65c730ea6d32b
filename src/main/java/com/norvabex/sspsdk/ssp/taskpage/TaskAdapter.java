/*
 * Feeds TaskItem ads into a RecyclerView with one TaskAdItemView per row, and gets exposure
 * tracking from ExposureTrackingAdapter. A separate header view, set with setItemView and filled
 * by bindTask, shows one featured task outside the list. updateTasks replaces the whole list,
 * refreshes it, schedules a visibility check and plays a slide-and-fade entrance. Rebinds that
 * carry a payload only refresh a row's state.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.sspsdk.internal.callback.AdClickListener;

import ad.tracking.TrackingSender;

import java.util.ArrayList;
import java.util.List;

class TaskAdapter extends ExposureTrackingAdapter {
    /**
     * Raw list of TaskItem objects, and every read casts back to TaskItem.
     */
    private final List tasks = new ArrayList();
    private TaskItem currentTask;
    private TaskAdItemView adItemView;
    private final ExposureListener exposureListener;

    TaskAdapter(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    void setItemView(TaskAdItemView adItemView) {
        this.adItemView = adItemView;
    }

    /**
     * setItemView must be called first, because this method dereferences adItemView.
     */
    void bindTask(TaskItem task) {
        this.currentTask = task;
        this.adItemView.setTask(task);
        // The header is marked exposed right away, since the visibility scan only looks at rows
        // inside the RecyclerView.
        this.adItemView.setExposed(true);
        this.adItemView.refresh();
        this.adItemView.setOnTaskClickListener(new AdClickListener() {
            @Override
            public void onResult(Object params) {
                TaskItem task = (TaskItem) params;
                TrackingSender.getInstance();
                task.getAdInfo();
            }
        });
    }

    public void bindItem(TaskViewHolder holder, int position) {
        TaskItem task = (TaskItem) tasks.get(position);
        task.getAdKey();
        holder.adView.setTask(task);
        holder.adView.setOnTaskClickListener(new AdClickListener() {
            @Override
            public void onResult(Object params) {
                TaskItem task = (TaskItem) params;
                TrackingSender.getInstance();
                task.getAdInfo();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for VIP ads and 0 otherwise. onCreateViewHolder ignores the type and builds
        // the same view for both.
        TaskItem task = (TaskItem) this.tasks.get(position);
        return task.getAdInfo().isVip() ? 1 : 0;
    }

    /**
     * Must be called while attached, since recyclerView is used below for the animation and would
     * be null otherwise.
     */
    void updateTasks(List newTasks) {
        this.tasks.clear();
        this.tasks.addAll(newTasks);
        this.notifyDataSetChanged();
        this.scheduleVisibilityCheck();
        ViewGroup container = this.recyclerView;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // Types 2 and 1 are Animation.RELATIVE_TO_PARENT and RELATIVE_TO_SELF. Each row starts
        // half the parent's width to the left and slides into place with no vertical move.
        Animation translateAnimation = new TranslateAnimation(2, -0.5F, 2, 0.0F, 1, 0.0F, 1, 0.0F);
        translateAnimation.setDuration(300L);
        Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(300L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        LayoutAnimationController controller = new LayoutAnimationController(animationSet);
        // Each row starts 0.15 of the 300 ms duration (45 ms) after the one before it. Order 0 is
        // ORDER_NORMAL, first row to last.
        controller.setDelay(0.15F);
        controller.setOrder(0);
        container.setLayoutAnimation(controller);
        container.scheduleLayoutAnimation();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TaskViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskAdItemView itemView = new TaskAdItemView(parent.getContext());
        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        TaskViewHolder taskHolder = (TaskViewHolder) holder;
        // An empty payload list means a full rebind. Any payload only pushes the task's current
        // state to the view and leaves the click listener as it was.
        if (payloads.isEmpty()) {
            bindItem(taskHolder, position);
        } else {
            TaskItem task = (TaskItem) tasks.get(position);
            task.getAdKey();
            taskHolder.adView.updateState(task.getState());
        }
    }

    /**
     * The single holder type used for all rows, which ExposureTrackingAdapter casts to.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TaskAdItemView adView;

        public TaskViewHolder( TaskAdItemView adView) {
            super(adView);
            this.adView = adView;
        }
    }

    public interface ExposureListener {
    }
}
