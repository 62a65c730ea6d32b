/*
 * Runnable posted by InfraLedScheduleConfigTask that calls onFailure on that task's callback when
 * the infrared schedule read fails.
 */
package com.zendevo.zendevo.common.sdk;

class InfraLedScheduleConfigFailure implements Runnable {
final InfraLedScheduleConfigTask task;

 InfraLedScheduleConfigFailure(InfraLedScheduleConfigTask task) {
  this.task = task;
 }

 @Override
 public void run() {
  task.callback.onFailure();
 }
}
