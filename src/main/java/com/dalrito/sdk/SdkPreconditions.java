package com.dalrito.sdk;

import app.ads.AdLog;

import java.util.IllegalFormatException;

public abstract class SdkPreconditions {

  public abstract static class NullCheck {

    /**
     * Fails hard: a null reference throws NullPointerException, so this never returns false.
     */
    public static boolean isNotNull(Object reference) {
      return checkNotNull(reference, true, null, new Object[] {""});
    }
  }

  /**
   * Util to check if a reference is not null. If it is null, a {@link NullPointerException} is
   * thrown when failHard is set, otherwise a warning is printed in log.
   *
   * @param reference the reference to check if it is null or not
   * @param failHard if it is true a null reference throws, otherwise it only logs and proceeds
   * @param message the template used for the exception or warning text
   * @param errorMessageArgs the arguments needed for printing the warning log
   * @return true if the reference is not null otherwise it returns false or exits by throwing an
   *     exception.
   */
  public static boolean checkNotNull(
      Object reference, boolean failHard, String message, Object[] errorMessageArgs) {

    if (reference != null) {
      return true;
    }

    // The message is formatted from the caller's template and args.
    String logMessage = format(message, errorMessageArgs);

    if (failHard) {
      throw new NullPointerException(logMessage);
    }

    AdLog.warn(logMessage);

    return false; // Proceed
  }

  /**
   * Returns true when the expression holds. Otherwise it throws if failHard is set, or else logs a
   * warning and returns false.
   */
  public static boolean checkArgument(
      boolean expression, boolean failHard, String message, Object[] errorMessageArgs) {

    if (expression) {
      return true;
    }

    String logMessage = format(message, errorMessageArgs);

    if (failHard) {
      throw new IllegalArgumentException(logMessage);
    }

    AdLog.warn(logMessage);

    return false; // Proceed
  }

  /**
   * Creates a warning log if fails to create the formatted string
   *
   * @param template String stored in the warning log.
   * @param args Arguments for creating the string.
   * @return String, warning log message.
   */
  public static String format(String template, Object... args) {
    template = String.valueOf(template); // null -> "null"
    try {
      // Surplus args are ignored; e.g. format("id %s", "a", "b") gives "id a". A bad pattern or
      // missing arg raises IllegalFormatException, and the raw template is returned instead.
      return String.format(template, args);
    } catch (IllegalFormatException e) {
      AdLog.warn("sdk preconditions had a format exception: " + e.getMessage());
      return template;
    }
  }
}
