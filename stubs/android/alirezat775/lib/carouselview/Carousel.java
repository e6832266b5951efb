// Stand-in for carousel-view's Carousel: drives a CarouselView with a LinearLayoutManager and a CarouselAdapter. Not the real library.
// - setOrientation(orientation, reverse) sets a LinearLayoutManager (the constructor starts horizontal).
// - add(model) appends to adapter.items and notifies the adapter.
// - scaleView(true) shrinks items by their distance from the centre (down to 85%).
// - lazyLoad: onLoadMore(page, count, view) once per item count, when the last item is in view.
// - CarouselListener: onScroll on every scroll; onPositionChange when the item nearest the centre changes.
// - autoScroll(true, delay, loop) moves to the next item every delay ms (delay must be > 0), back to the first
//   when loop is set, and stops at the end without loop or once the activity is destroyed.
package alirezat775.lib.carouselview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Carousel {
    private final AppCompatActivity activity;
    private final CarouselView view;
    private final CarouselAdapter adapter;
    private LinearLayoutManager layoutManager;

    private boolean scaleView;
    private boolean lazyLoad;
    private CarouselLazyLoadListener lazyLoadListener;
    private int page;
    private int lastLoadMoreCount = -1;
    private int currentPosition = RecyclerView.NO_POSITION;
    private final List<CarouselListener> listeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollTask;

    public Carousel(AppCompatActivity activity, CarouselView view, CarouselAdapter adapter) {
        this.activity = activity;
        this.view = view;
        this.adapter = adapter;
        setOrientation(RecyclerView.HORIZONTAL, false);
        view.setAdapter(adapter);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onViewScrolled(dx, dy);
            }
        });
    }

    public void setOrientation(int orientation, boolean reverseLayout) {
        layoutManager = new LinearLayoutManager(activity, orientation, reverseLayout);
        view.setLayoutManager(layoutManager);
    }

    public void scaleView(boolean enable) {
        scaleView = enable;
        if (!enable) {
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setScaleX(1f);
                view.getChildAt(i).setScaleY(1f);
            }
        }
    }

    public void lazyLoad(boolean enable, CarouselLazyLoadListener listener) {
        lazyLoad = enable;
        lazyLoadListener = listener;
    }

    public void addCarouselListener(CarouselListener listener) {
        listeners.add(listener);
    }

    public void add(CarouselModel model) {
        adapter.items.add(model);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }

    public void autoScroll(boolean enable, long delayMillis, boolean loop) {
        if (autoScrollTask != null) handler.removeCallbacks(autoScrollTask);
        autoScrollTask = null;
        if (!enable || delayMillis <= 0) return;
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) return;
                int count = adapter.getItemCount();
                if (count > 0) {
                    int next = currentPosition == RecyclerView.NO_POSITION ? 1 : currentPosition + 1;
                    if (next >= count) {
                        if (!loop) return;
                        next = 0;
                    }
                    view.smoothScrollToPosition(next);
                }
                handler.postDelayed(this, delayMillis);
            }
        };
        handler.postDelayed(autoScrollTask, delayMillis);
    }

    private void onViewScrolled(int dx, int dy) {
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        float centre = (horizontal ? view.getWidth() : view.getHeight()) / 2f;
        View nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float distance = Math.abs(childCentre - centre);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
            if (scaleView && centre > 0) {
                float scale = 1f - 0.15f * Math.min(1f, distance / centre);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }

        for (CarouselListener l : new ArrayList<>(listeners)) l.onScroll(dx, dy);

        int position = nearest == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(nearest);
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (CarouselListener l : new ArrayList<>(listeners)) l.onPositionChange(position);
        }

        int count = adapter.getItemCount();
        if (lazyLoad && lazyLoadListener != null && count > 0 && count != lastLoadMoreCount
                && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            lastLoadMoreCount = count;
            page++;
            lazyLoadListener.onLoadMore(page, count, view);
        }
    }
}
