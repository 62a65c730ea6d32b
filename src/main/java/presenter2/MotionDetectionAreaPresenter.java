/*
 * Loads a camera's motion-detection settings, turns them into positions the DetectionView can
 * draw, and saves edited settings. loadDetectionConfig makes sure the camera has its product info,
 * fetching it if needed, then calls fetchDetectionConfig. On success, applyDetectConfig reads the
 * motion config stored on the camera, not the callback result. A grid config, one bit mask per
 * row, is reduced to its first marked block as a top-left cell, a type value and a row count.
 * Otherwise a single area_object rectangle is shown. The columns and rows fields carry the grid
 * size from applyDetectConfig into showHisiArea.
 */
package presenter2;

import android.graphics.RectF;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import view.DetectionView;
import app.util.CommonUtils;

public class MotionDetectionAreaPresenter {

	private DetectionView view;
	private CameraSdkApi2 sdk = new FosSDKMethodImpl();
	/**
	 * Public, and rewritten by applyDetectConfig whenever a config has area_array. The size is 10
	 * by 10 by default, or the config's own size, or 22 by 18 on large grids.
	 */
	public  int columns = 10;
	public  int rows = 10;



	/**
	 * area_array needs at least rows entries, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private void showHisiArea(int[] area_array) {
		if (area_array == null) return;
		int[][] grid = new int[rows][columns];

		// each row value is a bit mask, lowest bit first
		for (int i = 0, m = rows; i < m; i++) {
			int value = area_array[i];
			for (int j = 0, n = columns; j < n; j++) {
				// Example: a value of 6 with 10 columns gives the row 0,1,1,0,0,0,0,0,0,0.
				grid[i][j] = value % 2;
				value /= 2;
			}
		}

		int[][] matrix = CommonUtils.countConsecutiveOnes(grid);

		int maxRows = -1;
		int maxColumns = -1;
		int x = 0;
		int y = 0;
		int type = 0;
		int rowCount = 0;

		// Scans in row-major order and stops at the first positive entry. The inner break only
		// leaves the current row, so the maxRows test ends the outer loop.
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[0].length; j++) {
				if (matrix[i][j] > 0) {
					maxRows = i;
					maxColumns = j;
					type = matrix[i][j];
					break;
				}
			}
			if (-1 != maxRows) {
				break;
			}
		}

		if ((-1 != maxRows) && (-1 != maxColumns)) {
			x = maxColumns;
			y = maxRows;
			// count the rows from the first marked cell on that still reach its value
			for (int i = maxRows; i < matrix.length; i++) {
				for (int j = maxColumns; j < matrix[0].length; j++) {
					// Each row from y downward adds one as soon as any cell from column x
					// rightward reaches type. Rows are checked independently, so a row without
					// such a cell is skipped and counting continues below it.
					if ((matrix[i][j] >= type) && (matrix[i][j] != 0)) {
						rowCount += 1;
						break;
					}
				}
			}
		} else {
			// With no marked cell the view is still called, with x, y, type and rowCount all 0.
			maxRows = 0;
			y = maxRows;
		}

		if (view != null) {
			view.showHisiDetectionArea(x, y, type, rowCount);
		}
	}

	/**
	 * The same reduction as showHisiArea, but always on a 10 by 10 grid whatever the columns and
	 * rows fields hold. It reports through showRedBlueLightsArea.
	 */
	private void showRedBlueArea(int[] area_array) {
		if (area_array == null) return;
		int[][] grid = new int[10][10];

		for (int i = 0, m = 10; i < m; i++) {
			int value = area_array[i];
			for (int j = 0, n = 10; j < n; j++) {
				grid[i][j] = value % 2;
				value /= 2;
			}
		}

		int[][] matrix = CommonUtils.countConsecutiveOnes(grid);

		int maxRows = -1;
		int maxColumns = -1;
		int x = 0;
		int y = 0;
		int type = 0;
		int rowCount = 0;

		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[0].length; j++) {
				if (matrix[i][j] > 0) {
					maxRows = i;
					maxColumns = j;
					type = matrix[i][j];
					break;
				}
			}
			if (-1 != maxRows) {
				break;
			}
		}

		if ((-1 != maxRows) && (-1 != maxColumns)) {
			x = maxColumns;
			y = maxRows;
			for (int i = maxRows; i < matrix.length; i++) {
				for (int j = maxColumns; j < matrix[0].length; j++) {
					if ((matrix[i][j] >= type) && (matrix[i][j] != 0)) {
						rowCount += 1;
						break;
					}
				}
			}
		} else {
			maxRows = 0;
			y = maxRows;
		}

		if (view != null) {
			view.showRedBlueLightsArea(x, y, type, rowCount);
		}
	}

	private void applyDetectConfig(Camera camera) {
		if (null == camera) return;

		// The result object from fetchDetectionConfig is ignored. This reads whatever motion
		// config the camera holds at this moment.
		MotionDetectConfig config = camera.getDetectConfig().getMotionDetectConfig();
		if (config == null) return;

		// When area_array is present, the area_object rectangles are not shown.
		if (null != config.area_array) {
			if (CommonUtils.isLargeDetectionGrid(camera)) {
				int rowNumber = config.rowNumber;
				int colNumber = config.colNumber;
				// A zero in either reported dimension falls back to 22 columns by 18 rows.
				if (0 != rowNumber && 0 != colNumber) {
					columns = colNumber;
					rows = rowNumber;
				} else {
					columns = 22;
					rows = 18;
				}
			} else {
				columns = 10;
				rows = 10;
			}
			showHisiArea(config.area_array);
		} else {
			if ((config.area_object != null) && (view != null)) {
				// Only the rectangle at the index from getAreaIndex is shown, and that index is
				// passed along with it.
				int position = CommonUtils.getAreaIndex(config);	
				view.showAmbaDetectionArea(config.area_object[position].x, 
						config.area_object[position].y, config.area_object[position].width, 
						config.area_object[position].height, position);
			}
		}
		
		// Checked apart from the branch above, so one config can lead to two view calls.
		int[] area = config.redBlueLightsFlashingAlarmArea;
		if(null != area) {
			showRedBlueArea(area);
		}
	}

	public void setView(DetectionView view) {
		this.view = view;
	}

	public void clearView() {
		view = null;
	}

	public void loadDetectionConfig(final Camera camera) {
		if (camera == null)return;
		view.showLoadingDataView();

		// Product info is fetched only when missing, and its result is ignored before moving on to
		// fetchDetectionConfig. A failure at either step reports getDetectionConfigFail.
		if (camera.getProductAllInfo() == null) {
			sdk.getProductAllInfo(camera, new CameraCallback() {

				@Override
				public void onFailure() {
					if (view != null)
						view.getDetectionConfigFail();
				}

				@Override
				public void onSuccess(Object result) {
					fetchDetectionConfig(camera);
				}

				@Override
				public void onError(Object result, int errCode) {
					if (view != null)
						view.getDetectionConfigFail();

				}
			});
		} else {
			fetchDetectionConfig(camera);
		}

	}

	public void fetchDetectionConfig(final Camera camera) {
	
		if (camera == null)return;
		sdk.getMotionDetectConfig(camera, new CameraCallback() {

			@Override
			public void onFailure() {
				if (view != null) 
					view.getDetectionConfigFail();
			}

			@Override
			public void onSuccess(Object result) {
				applyDetectConfig(camera);
			}

			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.getDetectionConfigFail();			
			}
		});

	}

	/**
	 * Compares all four edges with exact float equality; a null on either side gives false.
	 */
	public boolean isSameRect(RectF a, RectF b) {
		if ((a == null) || (b == null))
			return false;
		return (a.top == b.top) && (a.left == b.left) && (a.right == b.right) && (a.bottom == b.bottom);
	}

	/**
	 * 设置监测区域
	 */
	public void setDetectionArea(final Camera camera) {
		// Only the camera is handed to the SDK, and the view learns only success or failure.
		sdk.setMotionDetectConfig(camera, new CameraCallback() {		

			@Override
			public void onFailure() {
				if (view != null) 
					view.setDetectionAreaFail();
			}

			@Override
			public void onSuccess(Object result) {
				if (view != null) {
					view.setDetectionAreaSucc();
				}			} 

			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.setDetectionAreaFail();
			}
		});
	}
}
