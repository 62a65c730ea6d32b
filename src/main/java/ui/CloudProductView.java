package ui;

/**
 * The base station cloud product screen as its presenter reports to it.
 */
public interface CloudProductView {

}
