package com.zendevo.zendevo.common.userwidget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class VideoPlayerPresenter {
}
