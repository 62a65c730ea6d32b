/*
 * Loads a camera's motion-detection setup through the camera SDK, turns it into a detection area
 * for MotionDetectView, and saves the area back. loadDetectionConfig first fetches product info if
 * the camera lacks it. fetchMotionConfig then reads the motion config, and applyMotionConfig picks
 * between two layouts: a bitmask grid decoded by applyHisiAreaBits, or a list of area rectangles.
 * The grid size lives in the public gridColumns and gridRows fields, which applyMotionConfig sets
 * before decoding. setView must be called before loadDetectionConfig, and detachView makes later
 * callbacks do nothing.
 */
package presenter2;

import android.graphics.RectF;

import app.util.CommonUtils;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import views.MotionDetectView;

public class MotionDetectPresenter {
    /**
     * Defaults to 10 by 10. Each applyMotionConfig call that finds an area bitmask overwrites both
     * fields.
     */
    public int gridColumns = 10;
    public int gridRows = 10;
    private MotionDetectView view;
    private CameraSdkApi2 sdk = new FosSDKMethodImpl();

    /**
     * Each areaArray entry is one row, and bit j, least significant first, marks column j. For
     * example, 6 in a 10-column grid decodes to 0,1,1,0,0,0,0,0,0,0. areaArray needs at least
     * gridRows entries.
     */
    private void applyHisiAreaBits(int[] areaArray) {
        if (areaArray == null) {
            return;
        }
        int rows = gridRows;
        int cols = gridColumns;
        int[][] areaBits = new int[rows][cols];
        for (int i = 0; i < gridRows; ++i) {
            int value = areaArray[i];
            for (int j = 0; j < gridColumns; ++j) {
                areaBits[i][j] = value % 2;
                value /= 2;
            }
        }
        int[][] areaBitsNorm = CommonUtils.countConsecutiveOnes(areaBits);
        int startRow = -1;
        int startCol = -1;
        int value_grid = 0;
        // Scans row by row for the first positive cell. The inner break leaves only the column
        // loop, so the startRow check below ends the outer loop.
        for (int i = 0; i < areaBitsNorm.length; ++i) {
            for (int j = 0; j < areaBitsNorm[0].length; j += 1) {
                if (areaBitsNorm[i][j] > 0) {
                    startRow = i;
                    startCol = j;
                    value_grid = areaBitsNorm[i][j];
                    break;
                }
            }
            if (-1 != startRow) {
                break;
            }
        }
        int grid_height = 0;
        int left = 0;
        if (-1 != startRow && -1 != startCol) {
            // count the rows from startRow that hold a cell of at least value_grid
            for (int i = startRow; i < areaBitsNorm.length; ++i) {
                for (int j = startCol; j < areaBitsNorm[0].length; ++j) {
                    int value = areaBitsNorm[i][j];
                    // Rows need not be adjacent; any later row with a qualifying cell at or right
                    // of startCol adds one.
                    if (value >= value_grid && value != 0) {
                        ++grid_height;
                        break;
                    }
                }
            }
            left = startCol;
        } else {
            // With no positive cell, all four values sent to the view are 0.
            startRow = 0;
        }
        if (view != null) {
            view.showHisiDetectionArea(left, startRow, value_grid, grid_height);
        }
    }

    private void applyMotionConfig(Camera currentCamera) {
        if (currentCamera == null) {
            return;
        }
        MotionDetectConfig motionDetectConfig = currentCamera.getDetectConfig().getMotionDetectConfig();
        if (motionDetectConfig == null) {
            return;
        }
        if (motionDetectConfig.area_array != null) {
            // Fine-grid cameras take the row and column counts from the config only when both are
            // non-zero; otherwise they use 18 rows by 22 columns. Other cameras use 10 by 10. Both
            // fields must be set before applyHisiAreaBits reads them.
            if (CommonUtils.supportsFineDetectGrid(currentCamera)) {
                if (motionDetectConfig.rowNumber != 0) {
                    if (motionDetectConfig.colNumber != 0) {
                        gridColumns = motionDetectConfig.colNumber;
                        gridRows = motionDetectConfig.rowNumber;
                    } else {
                        gridRows = 18;
                        gridColumns = 22;
                    }
                } else {
                    gridRows = 18;
                    gridColumns = 22;
                }
            } else {
                gridRows = 10;
                gridColumns = 10;
            }
            applyHisiAreaBits(motionDetectConfig.area_array);
        } else if (motionDetectConfig.area_object != null) {
            if (null != view) {
                int index = CommonUtils.getAreaIndex(motionDetectConfig);
                MotionDetectConfig.AreaInfo areaInfo = motionDetectConfig.area_object[index];
                view.showAmbaDetectionArea(areaInfo.x, areaInfo.y, areaInfo.width, areaInfo.height, index);
            }
        }
    }

    public void setView(MotionDetectView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadDetectionConfig(final Camera currentCamera) {
        if (currentCamera == null) {
            return;
        }
        // view is used here without a null check, so setView must come first.
        view.showLoadingDataView();
        // When product info is absent it is fetched first, and either SDK failure path reports
        // getDetectionConfigFail.
        if (currentCamera.getProductAllInfo() == null) {
            sdk.getProductAllInfo(currentCamera, new CameraCallback() {
                @Override
                public void onSuccess(Object result) {
                    fetchMotionConfig(currentCamera);
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.getDetectionConfigFail();
                    }
                }

                @Override
                public void onFailure() {
                    if (view != null) {
                        view.getDetectionConfigFail();
                    }
                }
            });
        } else {
            fetchMotionConfig(currentCamera);
        }

    }

    public void fetchMotionConfig(final Camera currentCamera) {
        if (currentCamera == null) {
            return;
        }
        sdk.getMotionDetectConfig(currentCamera, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result argument is ignored; applyMotionConfig reads the config from the
                // camera's detect config instead.
                applyMotionConfig(currentCamera);
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.getDetectionConfigFail();
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.getDetectionConfigFail();
                }
            }
        });
    }

    /**
     * Compares all four edges with exact float equality; a null on either side gives false.
     */
    public boolean isSameRect(RectF beginRectF, RectF endRectF) {
        if (beginRectF == null || endRectF == null) {
            return false;
        }
        if (beginRectF.top == endRectF.top
                && beginRectF.left == endRectF.left
                && beginRectF.right == endRectF.right
                && beginRectF.bottom == endRectF.bottom) {
            return true;
        }
        return false;
    }

    public void saveDetectionArea(Camera currentCamera) {
        // onError and onFailure both map to setDetectionAreaFail.
        sdk.setMotionDetectConfig(currentCamera, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.setDetectionAreaSucc();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.setDetectionAreaFail();
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.setDetectionAreaFail();
                }
            }
        });
    }
}
