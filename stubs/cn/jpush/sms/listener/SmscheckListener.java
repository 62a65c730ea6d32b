// Stand-in for the JPush SMS SDK's (JSMS) listener for a code check. Called back by the SMSSDK
// stand-in on the main thread.
package cn.jpush.sms.listener;

public interface SmscheckListener {
    /** The code matched; uuid names the request it was issued by. */
    void checkCodeSuccess(String uuid);

    void checkCodeFail(int errCode, String errMsg);
}
