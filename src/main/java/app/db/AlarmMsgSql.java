/*
 * Builds SQL strings for tab_alarmmsg and derives a preview picture type for alarm messages. Most
 * queries are scoped to the current Account's user tag and pass quoted values through
 * CodecUtils.escapeSql. Device-wide queries restrict mac to CommonUtils.deviceMacList, and
 * caller-supplied conditions and filters are joined by CommonUtils.buildOrClause and
 * buildFilterClause. selectByFilter, selectPage and selectLatest share the same date handling,
 * which reshapes the date before matching it with like. setPicType is the only method that changes
 * an object, writing isPic on the alarm it is given.
 */
package app.db;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import app.util.CodecUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AlarmMsgSql {
   public static String deleteByDevice(Device device) {
      // NVR devices are matched on the stationMac column and all other types on mac, both for the
      // current user tag.
      return device.getType() == EDeviceType.NVR?"delete from tab_alarmmsg where stationMac='" + CodecUtils.escapeSql(device.getMacAddr()) + "' and usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'":"delete from tab_alarmmsg where mac='" + CodecUtils.escapeSql(device.getMacAddr()) + "' and usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
   }

   public static String deleteBySeqNo(long seqNo) {
      // Matches on the numeric seqno alone, with no user tag condition.
      return "delete from tab_alarmmsg where seqno=" + seqNo;
   }

   static String selectMultiDetectType() {
      // Restricted to the current device list and to rows whose type is the string 50.
      return "select multi_detect_type from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and mac in " + CommonUtils.deviceMacList() + " and  type = '50'";
   }

   static String selectByMac(String mac, List filters) {
      // Unlike selectByFilter, the filter clause is appended here even when filters is empty.
      return "select * from tab_alarmmsg where usertag= '" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and  mac='" + CodecUtils.escapeSql(mac) + "' and " + CommonUtils.buildFilterClause(filters) + "  order by date desc";
   }

   static String selectByFilter(List filters, List conditions, String date) {
      String sql;
      // With no filters, the filter clause is left out. The conditions are always wrapped in
      // parentheses, because and binds tighter than or in SQL and their or terms would otherwise
      // escape the usertag test.
      if(filters.size() == 0) {
         sql = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and ( " + CommonUtils.buildOrClause(conditions) + " )";
      } else {
         sql = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and ( " + CommonUtils.buildOrClause(conditions) + " ) and " + CommonUtils.buildFilterClause(filters);
      }

      // A null or empty date adds no date condition.
      if(!TextUtils.isEmpty(date)) {
         // yyyyMMdd and MM-dd-yyyy are both turned into yyyy-MM-dd
         String formattedDate = date;
         // Characters 0-3, 4-5 and 6-7 become the three dash-separated parts; any value that
         // already contains a dash, or is not eight characters long, is left as it is.
         if(!date.contains("-") && date.length() == 8) {
            formattedDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
         }

         if(formattedDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            // Slicing date here is the same as slicing formattedDate: a value reshaped by the step
            // above has its first dash at index 4, so it cannot match this pattern. Characters 6-9
            // move to the front, followed by 0-1 and then 3-4.
            formattedDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
         }

         // With % on both sides, the reshaped date matches any date value that contains it.
         sql = sql + "  and date like '%" + CodecUtils.escapeSql(formattedDate) + "%'";
      }

      return sql + " order by date desc";
   }

   static String selectPage(List filters, List conditions, String date, int limit, int offset) {
      String sql;
      if(filters.size() == 0) {
         sql = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and ( " + CommonUtils.buildOrClause(conditions) + " )";
      } else {
         sql = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and ( " + CommonUtils.buildOrClause(conditions) + " ) and " + CommonUtils.buildFilterClause(filters);
      }

      if(!TextUtils.isEmpty(date)) {
         // yyyyMMdd and MM-dd-yyyy are both turned into yyyy-MM-dd
         String formattedDate = date;
         if(!date.contains("-") && date.length() == 8) {
            formattedDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
         }

         if(formattedDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            formattedDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
         }

         sql = sql + "  and date like '%" + CodecUtils.escapeSql(formattedDate) + "%'";
      }

      // selectPage repeats selectByFilter's query and date handling, then optionally pages the
      // result.
      String pagedSql = sql + " order by date desc";
      // A limit of zero or less means no paging, and an offset is only added when the limit is
      // positive. For example, limit 20 with offset 40 appends " limit 20 offset 40", while limit
      // 0 with offset 40 appends nothing.
      if(limit > 0) {
         pagedSql = pagedSql + " limit " + limit;
         if(offset > 0) {
            pagedSql = pagedSql + " offset " + offset;
         }
      }

      return pagedSql;
   }

   static String selectDates(String mac, String stationMac, int type) {
      String sql;
      // Type 0 means any type; any other value adds a type= condition to the query.
      if(type == 0) {
         // With neither mac nor stationMac, dates come from all of the user's listed devices.
         // Otherwise each non-empty id narrows the query, and the device list is not applied.
         if(TextUtils.isEmpty(mac) && TextUtils.isEmpty(stationMac)) {
            sql = "select distinct date from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and mac in " + CommonUtils.deviceMacList() + " order by date desc";
         } else {
            sql = "select distinct date from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
            String withMac = sql;
            if(!TextUtils.isEmpty(mac)) {
               withMac = sql + " and mac='" + CodecUtils.escapeSql(mac) + "'";
            }

            sql = withMac;
            if(!TextUtils.isEmpty(stationMac)) {
               sql = withMac + " and stationMac='" + CodecUtils.escapeSql(stationMac) + "'";
            }

            sql = sql + " order by date desc";
         }
      } else if(TextUtils.isEmpty(mac) && TextUtils.isEmpty(stationMac)) {
         sql = "select distinct date from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and mac in " + CommonUtils.deviceMacList() + " and type=" + type + " order by date desc";
      } else {
         sql = "select distinct date from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
         String withMac = sql;
         if(!TextUtils.isEmpty(mac)) {
            withMac = sql + " and mac='" + CodecUtils.escapeSql(mac) + "'";
         }

         sql = withMac;
         if(!TextUtils.isEmpty(stationMac)) {
            sql = withMac + " and stationMac='" + CodecUtils.escapeSql(stationMac) + "'";
         }

         sql = sql + " and type=" + type + " order by date desc";
      }

      return sql;
   }

   static String selectTypes() {
      return "select distinct type from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and mac in " + CommonUtils.deviceMacList() + " order by type desc";
   }

   static String selectLatest(List conditions, String date) {
      // Same conditions and date handling as selectByFilter, but with all columns, no filter
      // clause, and limit 1 so that only the first row by date descending is returned.
      String sql = "select * from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "' and ( " + CommonUtils.buildOrClause(conditions) + " )";
      String formattedDate;
      if(!TextUtils.isEmpty(date)) {
         // yyyyMMdd and MM-dd-yyyy are both turned into yyyy-MM-dd
         formattedDate = date;
         if(!date.contains("-") && date.length() == 8) {
            formattedDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
         }

         if(formattedDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            formattedDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
         }

         sql = sql + "  and date like '%" + CodecUtils.escapeSql(formattedDate) + "%'";
      }

      return sql + "  order by date desc limit 1";
   }

   static String selectLatestPair(String mac, String stationMac) {
      String base = "select * from tab_alarmmsg  where usertag='" + CodecUtils.escapeSql(Account.getInstance().getUserTag()) + "'";
      String withMac = base;
      if(!TextUtils.isEmpty(mac)) {
         withMac = base + " and mac='" + CodecUtils.escapeSql(mac) + "'";
      }

      // From here on, the mac parameter is reused to hold the query text.
      mac = withMac;
      if(!TextUtils.isEmpty(stationMac)) {
         mac = withMac + " and stationMac= '" + CodecUtils.escapeSql(stationMac) + "'";
      }

      // Type 19 rows only; limit 0,2 skips no rows and returns at most the first two by date
      // descending.
      return mac + " and type=19 order by date desc limit 0,2";
   }

   public static void setPicType(MessageAlarm alarm) {
      // The result is 0 when no preview applies, 1 for a jpg preview, and 2 for a gif or for a jpg
      // on a type 100 alarm with positive mediaSize.
      int picType = 0;
      String[] parts;
      String mediaRes = alarm.getMediaRes();
      // mediaRes is split on commas; a null value gives a one-element array holding null, which
      // matches neither jpg nor gif.
      if(mediaRes != null) {
         if(mediaRes.contains(",")) {
            parts = mediaRes.split(",");
         } else {
            parts = new String[1];
            parts[0] = mediaRes;
         }
      } else {
         parts = new String[1];
         parts[0] = null;
      }

      // mediaPre indexes the media type that is shown as preview
      if(!TextUtils.isEmpty(alarm.getMediaPre()) && parts.length > 0 && Integer.parseInt(alarm.getMediaPre()) < parts.length) {
         if("jpg".equals(parts[Integer.parseInt(alarm.getMediaPre())])) {
            picType = 1;
            // For a jpg, only a type 100 alarm with positive mediaSize is raised to 2; with
            // mediaSize 0, it stays 1 whatever the type.
            if(alarm.getMediaSize() > 0) {
               picType = 1;
               if(alarm.getType() == 100) {
                  picType = 2;
               }
            }
         } else if("gif".equals(parts[Integer.parseInt(alarm.getMediaPre())])) {
            picType = 2;
         }
      }

      alarm.setIsPic(picType);
   }

   public static String updateCustomLabelFlag(Long seqNo) {
      // String.valueOf turns a null seqNo into the text null.
      return "update tab_alarmmsg set custom_lable_flag = 1  where seqno=" + String.valueOf(seqNo);
   }

   public static String updateAnswer(String seqNo) {
      // Unlike the other updates, seqno is compared here as a quoted, escaped text value.
      return "update tab_alarmmsg set answer = 1  where seqno='" + CodecUtils.escapeSql(seqNo) + "'";
   }

   public static String updateRead(MessageAlarm alarm) {
      // The alarm's DB id is used as its seqno.
      return "update tab_alarmmsg set read = 1  where seqno=" + alarm.getDBID();
   }

   public static String buildUniqueMsgIdSql() {
      // A schema change that adds a unique constraint on msgId, not a row operation.
      return "alter table tab_alarmmsg add unique (msgId)";
   }

   /**
    * Callback that takes a whole list of alarms in one call.
    */
   public interface AlarmListCallback {
      void onResult(ArrayList alarms);
   }
}
