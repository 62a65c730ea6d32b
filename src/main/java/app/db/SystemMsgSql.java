/*
 * Builds SQL strings for tab_systemmsg. Each query is limited to the current Account's user tag,
 * and every interpolated value is passed through CodecUtils.escapeSql before quoting, so markRead
 * and deleteById touch one id for one user.
 */
package app.db;

import com.zendevo.zendevo.entity.Account;

import app.util.CodecUtils;

public abstract class SystemMsgSql {
   public static String deleteById(String id) {
      return "delete from tab_systemmsg where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and id='" + CodecUtils.escapeSql(id) + "'";
   }

   static String selectAll() {
      return "select * from tab_systemmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
   }

   public static String markRead(String id) {
      return "update tab_systemmsg set read = 1  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and id='" + CodecUtils.escapeSql(id) + "'";
   }
}
