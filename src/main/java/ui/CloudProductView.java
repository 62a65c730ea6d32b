package ui;

import com.zendevo.zendevo.entity.CloudProductGroup;

import java.util.ArrayList;

/**
 * The base station cloud product screen as its presenter reports to it.
 */
public interface CloudProductView {

    void showLoadingUI();

    void showLoadFailUI();

    void showLoadSuccUI(ArrayList<CloudProductGroup> cloudProductGroupList);

    /** The picked plan changed: the list is redrawn. */
    void onDataChange();
}
