package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsType2;

/**
 * <p>说明: 播放记录列表请求</p>
 * <p>功能: 播放记录列表请求</p>
 */

class PlaybackListTask {
    private Camera camera;
    private CameraCallback callback;
    private FosSDKMethodImpl impl;

    /**
     * This passes the outer camera field, not a copy taken at creation.
     */
    class LoginFailure implements Runnable {
        private PlaybackListTask parent;
        private int loginResult;

        LoginFailure(PlaybackListTask parent, int loginResult) {
            this.parent = parent;
            this.loginResult = loginResult;
        }

        @Override
        public void run() {
            parent.callback.onLoginFailed(camera, loginResult);
        }
    }

    class Failure implements Runnable {
        private PlaybackListTask parent;

        Failure(PlaybackListTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private PlaybackListTask parent;
        private PlaybackRecordListArgsType2 listArgs;

        Success(PlaybackListTask parent, PlaybackRecordListArgsType2 listArgs) {
            this.parent = parent;
            this.listArgs = listArgs;
        }

        @Override
        public void run() {
            // impl.pendingList is read when this runs on the main handler, not when it is posted,
            // so later changes to the list are seen.
            parent.callback.onSuccess(new SDPlayBackInfo(listArgs.totalCnt, impl.pendingList));
        }
    }

    /**
     * This builds the same SDPlayBackInfo as Success, from totalCnt and impl.pendingList.
     */
    class Success2 implements Runnable {
        private PlaybackListTask parent;
        private PlaybackRecordListArgsType2 listArgs;

        Success2(PlaybackListTask parent, PlaybackRecordListArgsType2 listArgs) {
            this.parent = parent;
            this.listArgs = listArgs;
        }

        @Override
        public void run() {
            parent.callback.onSuccess(new SDPlayBackInfo(listArgs.totalCnt, impl.pendingList));
        }
    }
}
