// Stand-in for carousel-view's CarouselLazyLoadListener: asked for more once the last item comes into view. Not the real library.
package alirezat775.lib.carouselview;

public interface CarouselLazyLoadListener {
    void onLoadMore(int page, int totalItemsCount, CarouselView view);
}
