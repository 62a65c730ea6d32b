package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.fossdk.sdk.nvr.MotionDetectConfig1;

/**
 * Base station operations. Most methods return void and report through a BaseStationCallback given
 * as the last argument. The exceptions are a, which takes an ISyncBaseStationSDKAll instead, and G
 * and d, which take no callback.
 */
public abstract interface BaseStationSdkApi
{
  public abstract void A(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void B(BaseStation paramBaseStation, BaseStationCallback paramBaseStationCallback);
  
  public abstract void C(int paramInt1, int paramInt2, String paramString, BaseStationCallback paramBaseStationCallback);
  
  public abstract void D(int paramInt, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Ints and Strings alternate here. Swapping the two ints or the two Strings still compiles.
   */
  public abstract void E(int paramInt1, String paramString1, int paramInt2, String paramString2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void F(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Same signature as d, with a single BaseStation and no callback. Only the name tells them
   * apart.
   */
  public abstract void G(BaseStation paramBaseStation);
  
  public abstract void H(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void I(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void J(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void K(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void L(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void M(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Two ints and then two Strings in a row. Swapped arguments of the same type compile silently.
   */
  public abstract void N(BaseStation paramBaseStation, int paramInt1, int paramInt2, String paramString1, String paramString2, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Declares NotInUIException, as do k, l and n.
   */
  public abstract void O(int paramInt, BaseStation paramBaseStation, BaseStationCallback paramBaseStationCallback)
    throws NotInUIException;
  
  public abstract void P(BaseStation paramBaseStation, BaseStationCallback paramBaseStationCallback);
  
  public abstract void Q(int paramInt1, String paramString, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void a(int paramInt, ISyncBaseStationSDKAll paramISyncBaseStationSDKAll);
  
  public abstract void b(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void c(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void d(BaseStation paramBaseStation);
  
  public abstract void e(int paramInt1, int paramInt2, String paramString, BaseStationCallback paramBaseStationCallback);
  
  public abstract void f(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void g(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void h(int paramInt, BaseStationCallback paramBaseStationCallback);
  
  public abstract void i(BaseStation paramBaseStation, String paramString1, String paramString2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void j(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Declares NotInUIException in its throws clause.
   */
  public abstract void k(BaseStation paramBaseStation, int paramInt, BaseStationCallback paramBaseStationCallback)
    throws NotInUIException;
  
  /**
   * Five consecutive ints before the BaseStation, so an argument-order slip is only caught by
   * testing. Declares NotInUIException.
   */
  public abstract void l(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, BaseStation paramBaseStation, BaseStationCallback paramBaseStationCallback)
    throws NotInUIException;
  
  public abstract void m(int paramInt, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Declares NotInUIException in its throws clause.
   */
  public abstract void n(BaseStation paramBaseStation, int paramInt, BaseStationCallback paramBaseStationCallback)
    throws NotInUIException;
  
  public abstract void o(int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void p(BaseStation paramBaseStation, int paramInt, BaseStationCallback paramBaseStationCallback);
  
  /**
   * Four ints, a long[], a fifth int and a config before the callback. Only the types are checked,
   * not the meaning of each position.
   */
  public abstract void q(int paramInt1, int paramInt2, int paramInt3, int paramInt4, long[] paramArrayOfLong, int paramInt5, MotionDetectConfig1 paramMotionDetectConfig1, BaseStationCallback paramBaseStationCallback);
  
  public abstract void r(int paramInt, String paramString, BaseStationCallback paramBaseStationCallback);
  
  public abstract void s(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void t(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void u(BaseStation paramBaseStation, int paramInt1, int paramInt2, int paramInt3, BaseStationCallback paramBaseStationCallback);
  
  public abstract void v(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
  
  public abstract void w(BaseStation paramBaseStation, int paramInt, BaseStationCallback paramBaseStationCallback);
  
  public abstract void x(int paramInt, BaseStationCallback paramBaseStationCallback);
  
  public abstract void y(int paramInt, BaseStationCallback paramBaseStationCallback);
  
  public abstract void z(int paramInt1, int paramInt2, BaseStationCallback paramBaseStationCallback);
}
