/*
 * Declares four callbacks that tell an implementer about a selected video id, a page change, a
 * deleted video id and a refresh.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

public interface CloudVideoViewCallback {
    /**
     * 点击图片跳转至播放界面
     */
    void onVideoSelected(long id);

    /**
     * 翻页回调
     */
    void onPageSelected(int page);

    /**
     * 删除一条数据回调
     * @param id 删除录像的id
     */
    void onVideoDeleted(long id);


    void onRefresh();
}
