/*
 * Base for a single ad load. load records the slot and type and passes the slot to onLoad, and the
 * subclass sets either ad or the error fields before calling report. report notifies the callback
 * and then sends a fill event describing the outcome.
 */
package ad.mediation;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdSlotType;
import com.norvabex.sspsdk.app.ads.report.ReportType;

import java.util.Locale;

import ad.model.AdItem;
import ad.model.AdResponse;
import ad.tracking.AdReporter;

/*
*  广告加载请求基类，加载完成后回调结果并上报。
* */

public abstract class AdLoadRequest {
    protected AdResponse error;
    protected int errorCode;
    protected String errorMessage;
    protected AdItem ad;
    protected String slotId;
    /**
     * When true, report sends reason 3 instead of 2, for both success and error.
     */
    protected boolean useCachedAd = false;

    private AdSlotType adType;
    private QyAdSlot slot;
    private int reportType = -1;
    private int reason = -1;

    protected final Callback callback;


    protected AdLoadRequest(Callback callback) {
        super();
        this.callback = callback;
    }

    public void load(AdSlotType type, QyAdSlot adSlot) {
        this.slot = adSlot;
        this.adType = type;
        onLoad(adSlot);
    }

    protected abstract void onLoad(QyAdSlot adSlot);

    /**
     * Success is decided only by whether ad is non-null, and the callback is invoked before the
     * event is built and sent.
     */
    protected void report() {
        if (ad == null) {
            String message = this.errorMessage;
            boolean needReplace = this.useCachedAd;

            this.reportType = 3;
            this.reason = needReplace?3:2;
            callback.onError(error, errorCode, message);
        } else {
            boolean needReplace = this.useCachedAd;

            this.reportType = 1;
            this.reason = needReplace?3:2;
            callback.onSuccess(ad);
        }

        // Builds key:value; pairs. For example, a filled ad priced 12.34 without cached
        // replacement gives "reason:2;azId:…;adt:…;impi:…;np:12.3;no:…;nName:…;". Slot fields
        // appear only when load supplied a slot, and ad fields only on success.
        StringBuilder jsonBuilder = new StringBuilder();
        if(this.reportType!=-1){
            jsonBuilder.append("reason:")
                    .append(reason)
                    .append(";");
            if(slot!=null){
                jsonBuilder.append("azId:")
                        .append(slot.getCodeId())
                        .append(";");
                jsonBuilder.append("adt:")
                        .append(this.adType.getValue())
                        .append(";");
            }

            if(ad!=null){
                jsonBuilder.append("impi:")
                        .append(ad.getImpressionId())
                        .append(";");
                jsonBuilder.append("np:")
                        .append(String.format(Locale.CHINA,"%.1f",ad.getPriceValue()))
                        .append(";");
                jsonBuilder.append("no:")
                        .append(ad.getOrderItemType())
                        .append(";");
                jsonBuilder.append("nName:")
                        .append(ad.getAppName())
                        .append(";");
            }


            // Outcome 1 is sent as FILL_SUCCESS, and outcome 3 as FILL_ERROR with a null ad.
            if(reportType == 1){
                AdReporter.getInstance().report(ReportType.FILL_SUCCESS,ad,slotId,"",jsonBuilder.toString());
            }else if(reportType == 2){
                AdReporter.getInstance().report(ReportType.FILL_EMPTY,ad,slotId,"",jsonBuilder.toString());
            }else if(reportType == 3){
                AdReporter.getInstance().report(ReportType.FILL_ERROR,ad,slotId,"",jsonBuilder.toString());
            }
        }
    }


    public interface Callback {
        void onSuccess(AdItem item);

        void onError(AdResponse source, int error, String msg);
    }
}
