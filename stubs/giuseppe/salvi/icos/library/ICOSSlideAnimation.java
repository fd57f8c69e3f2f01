// Stand-in for the ICOS library's ICOSSlideAnimation: the app creates one but starts no slide.
package giuseppe.salvi.icos.library;

public class ICOSSlideAnimation {
}
