package p1;

/**
 * The shared live video screen as its presenter reports login and video state.
 */
public interface LiveViewListener {

}
