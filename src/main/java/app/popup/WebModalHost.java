package app.popup;

/**
 * The popup that hosts a web page: the page's modal dialogs switch its drag-to-dismiss off while
 * they are open.
 */
public interface WebModalHost {
    void setDragEnabled(boolean enabled);
}
