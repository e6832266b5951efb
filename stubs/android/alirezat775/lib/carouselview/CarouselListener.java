// Stand-in for carousel-view's CarouselListener: told the centred item's position and each scroll. Not the real library.
package alirezat775.lib.carouselview;

public interface CarouselListener {
    void onPositionChange(int position);

    void onScroll(int dx, int dy);
}
