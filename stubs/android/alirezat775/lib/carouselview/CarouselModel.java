// Stand-in for carousel-view's CarouselModel (alirezat775.lib.carouselview): the base of carousel items. Not the real library.
package alirezat775.lib.carouselview;

public abstract class CarouselModel {
}
