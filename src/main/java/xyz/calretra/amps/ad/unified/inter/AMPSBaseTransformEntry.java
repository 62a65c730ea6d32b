package xyz.calretra.amps.ad.unified.inter;

import android.content.Context;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Base of a channel's ad turned into a unified item: keeps the context, price, adapter and the
 * host's listeners; the channel subclass supplies the material and the view binding.
 */
public abstract class AMPSBaseTransformEntry implements AMPSUnifiedNativeItem, AMPSAppDetail, AMPSUnifiedOptimizeController {
    protected Context mContext;
    protected int mEcpm;
    protected AMPSAdapterModel mAdapterModel;
    protected AMPSUnifiedNativeAdapter mAdapter;
    protected AMPSUnifiedAdEventListener mAdEventListener;
    protected AMPSUnifiedDownloadListener mDownloadListener;

    public AMPSBaseTransformEntry(Context context, int ecpm, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdapter adapter) {
        mContext = context;
        mEcpm = ecpm;
        mAdapterModel = adapterModel;
        mAdapter = adapter;
    }

    @Override
    public int getEcpm() {
        return mEcpm;
    }

    @Override
    public void setAdEventListener(AMPSUnifiedAdEventListener listener) {
        mAdEventListener = listener;
    }

    @Override
    public void setDownloadListener(AMPSUnifiedDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    @Override
    public void destroy() {
        mAdEventListener = null;
        mDownloadListener = null;
        mAdapter = null;
    }
}
