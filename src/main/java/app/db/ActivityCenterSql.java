/*
 * Builds SQL strings for tab_activity_center. Each query is limited to the current Account's user
 * tag, and each interpolated value passes through CodecUtils.escapeSql before it is quoted.
 */
package app.db;

import com.zendevo.zendevo.entity.Account;

import app.util.CodecUtils;

public abstract class ActivityCenterSql {
   public static String deleteById(String id) {
      return "delete from tab_activity_center where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and id='" + CodecUtils.escapeSql(id) + "'";
   }

   static String selectAll() {
      return "select * from tab_activity_center  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
   }

   public static String markAllRead() {
      return "update tab_activity_center set read = 1  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
   }
}
