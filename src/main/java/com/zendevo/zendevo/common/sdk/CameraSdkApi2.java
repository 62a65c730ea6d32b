package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyio.sdk.OpenPlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import s3.DropboxConfig;

/**
 * Camera operations. Nearly every method returns void and reports through a CameraCallback passed
 * as the last argument. Some methods address the target by a Camera and others by a plain int.
 * Methods that break this shape are noted where they are declared.
 */
public interface CameraSdkApi2
{
  void A(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void A0(Camera paramCamera, CameraCallback paramCameraCallback);

  void A1(int paramInt, CameraCallback paramCameraCallback);

  void A2(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  /**
   * The callback is not last here: a second boolean follows it. Positional calls must not assume
   * the usual order.
   */
  void B(Camera paramCamera, boolean paramBoolean1, CameraCallback paramCameraCallback, boolean paramBoolean2);

  void B0(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * The callback sits between the two ints instead of at the end, so the ints cannot be swapped
   * for one another by position alone.
   */
  void B1(int paramInt1, CameraCallback paramCameraCallback, int paramInt2);

  void B2(Camera paramCamera, CameraCallback paramCameraCallback);

  void C(Camera paramCamera, CameraCallback paramCameraCallback);

  void C0(int paramInt, CameraCallback paramCameraCallback);

  void C1(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * One of the few methods here that declares NotInUIException. Callers must account for it,
   * unlike the plain callback methods around it.
   */
  void C2(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void D(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void D0(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void D1(int paramInt, CameraCallback paramCameraCallback);

  void D2(Camera paramCamera, CameraCallback paramCameraCallback);

  void E(Camera paramCamera, String paramString1, String paramString2, CameraCallback paramCameraCallback);

  void E0(Camera paramCamera, OSDSetting paramOSDSetting, CameraCallback paramCameraCallback);

  void E1(int paramInt, CameraCallback paramCameraCallback);

  void E2(int paramInt, CameraCallback paramCameraCallback);

  void F(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void F0(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, CameraCallback paramCameraCallback);

  void F1(int paramInt, CameraCallback paramCameraCallback);

  void F2(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException, like C2, M0, R1, g2, k1 and x.
   */
  void G(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  /**
   * Same parameter list as k. The compiler cannot catch a call to the wrong one of the pair.
   */
  void G0(Camera paramCamera, MusicPlayStateInfo paramMusicPlayStateInfo, CameraCallback paramCameraCallback);

  void G1(int paramInt, CameraCallback paramCameraCallback);

  void G2(Camera paramCamera, CameraCallback paramCameraCallback);

  void H(Camera paramCamera, CameraCallback paramCameraCallback);

  void H0(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as j1, four ints in a row. Swapped arguments or a call to the wrong method
   * still compile.
   */
  void H1(Camera paramCamera, int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  void H2(Camera paramCamera, CameraCallback paramCameraCallback);

  void I(Camera paramCamera, CameraCallback paramCameraCallback);

  void I0(Camera paramCamera, CameraCallback paramCameraCallback);

  void I1(Camera paramCamera, CameraCallback paramCameraCallback);

  void I2(Camera paramCamera, HumanDetectConfig paramHumanDetectConfig, CameraCallback paramCameraCallback);

  void J(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void J0(Camera paramCamera, CameraCallback paramCameraCallback);

  void J1(int paramInt, CameraCallback paramCameraCallback);

  void J2(Camera paramCamera, CameraCallback paramCameraCallback);

  void K(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void K0(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Takes no callback, so no outcome of this call can come back through a CameraCallback.
   */
  void K1(int paramInt1, int paramInt2);

  void K2(int paramInt, CameraCallback paramCameraCallback);

  void L(int paramInt, CameraCallback paramCameraCallback);

  void L0(int paramInt, CameraCallback paramCameraCallback);

  void L1(Camera paramCamera, CameraCallback paramCameraCallback);

  void L2(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  void M(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException in its throws clause.
   */
  void M0(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void M1(int paramInt, CameraCallback paramCameraCallback);

  void M2(Camera paramCamera, CameraCallback paramCameraCallback);

  void N(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void N0(Camera paramCamera, CameraCallback paramCameraCallback);

  void N1(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void N2(Camera paramCamera, CameraCallback paramCameraCallback);

  void O(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void O0(Camera paramCamera, CameraCallback paramCameraCallback);

  void O1(Camera paramCamera, int paramInt, OpenPlaybackArgsType0 paramOpenPlaybackArgsType0, CameraCallback paramCameraCallback);

  void O2(int paramInt, CameraCallback paramCameraCallback);

  void P(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void P0(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void P1(int paramInt, CameraCallback paramCameraCallback);

  void P2(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void Q(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void Q0(Camera paramCamera, CameraCallback paramCameraCallback);

  void Q1(Camera paramCamera, boolean paramBoolean, CameraCallback paramCameraCallback);

  void Q2(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void R(int paramInt, CameraCallback paramCameraCallback);

  void R0(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException in its throws clause.
   */
  void R1(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void R2(int paramInt, CameraCallback paramCameraCallback);

  void S(Camera paramCamera, CameraCallback paramCameraCallback);

  void S0(int paramInt, CameraCallback paramCameraCallback);

  void S1(int paramInt, CameraCallback paramCameraCallback);

  void S2(int paramInt, CameraCallback paramCameraCallback);

  void T(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void T0(int paramInt, CameraCallback paramCameraCallback);

  void T1(Camera paramCamera, CameraCallback paramCameraCallback);

  void T2(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void U(int paramInt, String paramString, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as e0. Only the name separates the two.
   */
  void U0(Camera paramCamera, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  void U1(int paramInt, CameraCallback paramCameraCallback);

  void U2(Camera paramCamera, CameraCallback paramCameraCallback);

  void V(Camera paramCamera, CameraCallback paramCameraCallback);

  void V0(Camera paramCamera, CameraCallback paramCameraCallback);

  void V1(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void V2(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Same parameter list as l, including the trailing String. The compiler cannot catch a call to
   * the wrong one.
   */
  void W(Camera paramCamera, WifiDetail paramWifiDetail, String paramString, CameraCallback paramCameraCallback);

  void W0(Camera paramCamera, CameraCallback paramCameraCallback);

  void W1(int paramInt, CameraCallback paramCameraCallback);

  void W2(int paramInt, LeaveMsgInfo paramLeaveMsgInfo, CameraCallback paramCameraCallback);

  void X(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void X0(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void X1(int paramInt, CameraCallback paramCameraCallback);

  void X2(Camera paramCamera, CameraCallback paramCameraCallback);

  void Y(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void Y0(Camera paramCamera, CameraCallback paramCameraCallback);

  void Y1(Camera paramCamera, CameraCallback paramCameraCallback);

  void Y2(Camera paramCamera, CameraCallback paramCameraCallback);

  void Z(Camera paramCamera, CameraCallback paramCameraCallback);

  void Z0(Camera paramCamera, CameraCallback paramCameraCallback);

  void Z1(Camera paramCamera, CameraCallback paramCameraCallback);

  void Z2(int paramInt, CameraCallback paramCameraCallback);

  void a(Camera paramCamera, CameraCallback paramCameraCallback);

  void a0(int paramInt, boolean paramBoolean, CameraCallback paramCameraCallback);

  void a1(Camera paramCamera, CameraCallback paramCameraCallback);

  void a2(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  /**
   * The only method here that returns a value. The result comes back directly instead of through a
   * callback.
   */
  DiscoveryNode b(String paramString);

  void b0(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void b1(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  /**
   * Takes only a Camera and no callback, so nothing is reported back from this call.
   */
  void b2(Camera paramCamera);

  void c(Camera paramCamera, CameraCallback paramCameraCallback);

  void c0(Camera paramCamera, String paramString, EFosCloudZone paramEFosCloudZone, CameraCallback paramCameraCallback);

  void c1(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Takes only a callback, with no Camera or int to pick a target.
   */
  void c2(CameraCallback paramCameraCallback);

  void d(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void d0(Camera paramCamera, CameraCallback paramCameraCallback);

  void d1(Camera paramCamera, DownloadRecord paramDownloadRecord, String paramString, CameraCallback paramCameraCallback);

  void d2(Camera paramCamera, String paramString1, String paramString2, CameraCallback paramCameraCallback);

  void e(String paramString1, int paramInt, String paramString2, CameraCallback paramCameraCallback);

  void e0(Camera paramCamera, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  void e1(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void e2(Camera paramCamera, OpenPlaybackArgsType0 paramOpenPlaybackArgsType0, CameraCallback paramCameraCallback);

  void f(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void f0(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  /**
   * Takes no callback, like K1 and j2.
   */
  void f1(int paramInt1, int paramInt2);

  void f2(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void g(int paramInt, CameraCallback paramCameraCallback);

  void g0(Camera paramCamera, CameraCallback paramCameraCallback);

  void g1(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException in its throws clause.
   */
  void g2(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void h(Camera paramCamera, CameraCallback paramCameraCallback);

  void h0(int paramInt, CameraCallback paramCameraCallback);

  void h1(int paramInt1, EInfraLedMode paramEInfraLedMode, int paramInt2, CameraCallback paramCameraCallback);

  void h2(Camera paramCamera, CameraCallback paramCameraCallback);

  void i(int paramInt, CameraCallback paramCameraCallback);

  void i0(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void i1(int paramInt, CameraCallback paramCameraCallback);

  void i2(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void j(Camera paramCamera, CameraCallback paramCameraCallback);

  void j0(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void j1(Camera paramCamera, int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  /**
   * Takes no callback, so any result is not reported through a CameraCallback.
   */
  void j2(int paramInt1, int paramInt2);

  void k(Camera paramCamera, MusicPlayStateInfo paramMusicPlayStateInfo, CameraCallback paramCameraCallback);

  void k0(Camera paramCamera, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException in its throws clause.
   */
  void k1(Camera paramCamera, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void k2(Camera paramCamera, CameraCallback paramCameraCallback);

  void l(Camera paramCamera, WifiDetail paramWifiDetail, String paramString, CameraCallback paramCameraCallback);

  void l0(Camera paramCamera, CameraCallback paramCameraCallback);

  void l1(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void l2(int paramInt1, int paramInt2, int paramInt3, CameraCallback paramCameraCallback);

  void m(Camera paramCamera, DropboxConfig paramDropboxConfig, CameraCallback paramCameraCallback);

  void m0(Camera paramCamera, CameraCallback paramCameraCallback);

  void m1(int paramInt, CameraCallback paramCameraCallback);

  void m2(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void n(int paramInt, CameraCallback paramCameraCallback);

  void n0(int paramInt, CameraCallback paramCameraCallback);

  void n1(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void n2(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void o(Camera paramCamera, CameraCallback paramCameraCallback);

  void o0(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void o1(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void o2(Camera paramCamera, ScheduleSleepConfig paramScheduleSleepConfig, CameraCallback paramCameraCallback);

  void p(Camera paramCamera, CameraCallback paramCameraCallback);

  void p0(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void p1(Camera paramCamera, CameraCallback paramCameraCallback);

  void p2(int paramInt, PedestrianDetectConfig paramPedestrianDetectConfig, CameraCallback paramCameraCallback);

  void q(Camera paramCamera, CameraCallback paramCameraCallback);

  void q0(Camera paramCamera, CameraCallback paramCameraCallback);

  void q1(Camera paramCamera, CameraCallback paramCameraCallback);

  void q2(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);

  void r(Camera paramCamera, CameraCallback paramCameraCallback);

  void r0(int paramInt, CameraCallback paramCameraCallback);

  void r1(Camera paramCamera, CameraCallback paramCameraCallback);

  void r2(Camera paramCamera, ScheduleInfraledConfig paramScheduleInfraledConfig, CameraCallback paramCameraCallback);

  void s(Camera paramCamera, CameraCallback paramCameraCallback);

  void s0(int paramInt, String paramString, CameraCallback paramCameraCallback);

  void s1(Camera paramCamera, CameraCallback paramCameraCallback);

  void s2(int paramInt1, int paramInt2, int paramInt3, int paramInt4, CameraCallback paramCameraCallback);

  void t(Camera paramCamera, CameraCallback paramCameraCallback);

  void t0(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void t1(Camera paramCamera, CameraCallback paramCameraCallback);

  void t2(int paramInt, CameraCallback paramCameraCallback);

  void u(int paramInt, CameraCallback paramCameraCallback);

  void u0(Camera paramCamera, CameraCallback paramCameraCallback);

  void u1(int paramInt, CameraCallback paramCameraCallback);

  void u2(Camera paramCamera, CameraCallback paramCameraCallback);

  void v(Camera paramCamera, CameraCallback paramCameraCallback);

  void v0(int paramInt, CameraCallback paramCameraCallback);

  void v1(Camera paramCamera, CameraCallback paramCameraCallback);

  void v2(Camera paramCamera, long paramLong, int paramInt, boolean paramBoolean, CameraCallback paramCameraCallback);

  void w(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void w0(int paramInt, CameraCallback paramCameraCallback);

  void w1(int paramInt, CameraCallback paramCameraCallback);

  void w2(int paramInt, CameraCallback paramCameraCallback);

  /**
   * Declares NotInUIException in its throws clause.
   */
  void x(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback)
    throws NotInUIException;

  void x0(Camera paramCamera, int paramInt, OpenPlaybackArgs paramOpenPlaybackArgs, CameraCallback paramCameraCallback);

  void x1(Camera paramCamera, CameraCallback paramCameraCallback);

  void x2(int paramInt, IvyIoInteger paramIvyIoInteger, CameraCallback paramCameraCallback);

  void y(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void y0(Camera paramCamera, int paramInt1, int paramInt2, int[] paramArrayOfInt1, int[] paramArrayOfInt2, CameraCallback paramCameraCallback);

  void y1(int paramInt, CameraCallback paramCameraCallback);

  void y2(int paramInt1, int paramInt2, CameraCallback paramCameraCallback);

  void z(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void z0(Camera paramCamera, CameraCallback paramCameraCallback);

  void z1(Camera paramCamera, int paramInt, CameraCallback paramCameraCallback);

  void z2(Camera paramCamera, String paramString, CameraCallback paramCameraCallback);
}
