package com.sy.adsdk.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.sy.adsdk.api.ad.SYRewardVideoAd

/**
 * A loaded reward video ad: shown full screen (a dialog over the activity) with the SDK's
 * reward content view, which tells the interaction listener of show, click, completion, reward
 * and close.
 */
class AdActHolder(item: AdItem) : BaseExpressAd(item), SYRewardVideoAd {
    @JvmField
    var contentView: BaseAdContentView? = null

    @JvmField
    var interactionListener: SYRewardVideoAd.AdInteractionListener? = null

    override fun setAdInteractionListener(listener: SYRewardVideoAd.AdInteractionListener?) {
        interactionListener = listener
    }

    override fun show(activity: Activity?) {
        showAsContext(activity)
    }

    override fun showAsContext(context: Context?) {
        if (context == null || (context is Activity && context.isFinishing)) return
        try {
            val wrapper = AdActViewWrapper(this)
            val view = wrapper.getContentView(context) ?: return
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            wrapper.setOnCloseCallback { _, _, _ -> dialog.dismiss() }
            dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            dialog.setOnDismissListener {
                wrapper.onActDestroy()
                interactionListener?.onRewardAdClose(this)
            }
            dialog.show()
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
