package ui;

/**
 * The base station camera cloud service screen as its presenter reports to it.
 */
public interface CloudServiceView {

}
