// Stand-in for the JPush SMS SDK's (JSMS) listener for a code request. Called back by the SMSSDK
// stand-in on the main thread.
package cn.jpush.sms.listener;

public interface SmscodeListener {
    /** The code was issued; uuid names the request. */
    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
