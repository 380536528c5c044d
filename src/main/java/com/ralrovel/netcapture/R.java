package com.ralrovel.netcapture;

public final class R {
   private R() {

   }

   public static final class drawable {
      public static final int bg_activity_float = 2131230839;

      private drawable() {

      }
   }

   public static final class id {
      public static final int delete_all = 2131362160;
      public static final int fl_com_levine_hc_activity_float = 2131362378;
      public static final int ll_body = 2131362662;
      public static final int ll_list_header = 2131362664;
      public static final int recycler_view = 2131362915;
      public static final int refresh_view = 2131362917;
      public static final int tvBack = 2131363201;
      public static final int tvClear = 2131363233;
      public static final int tv_com_levine_hc_http_log = 2131363475;
      public static final int tv_copy_header = 2131363478;
      public static final int tv_copy_request_header = 2131363479;
      public static final int tv_copy_request_parameter = 2131363480;
      public static final int tv_copy_request_url_parameter = 2131363481;
      public static final int tv_copy_response_body = 2131363482;
      public static final int tv_copy_response_header = 2131363483;
      public static final int tv_empty = 2131363490;
      public static final int tv_expansion_switch = 2131363491;
      public static final int tv_expansion_switch_bottom = 2131363492;
      public static final int tv_list_copy_header = 2131363499;
      public static final int tv_list_expansion_switch = 2131363500;
      public static final int tv_list_position = 2131363501;
      public static final int tv_list_status = 2131363502;
      public static final int tv_list_time = 2131363503;
      public static final int tv_list_url = 2131363504;
      public static final int tv_position = 2131363511;
      public static final int tv_request_header = 2131363513;
      public static final int tv_request_parameter = 2131363514;
      public static final int tv_request_url_parameter = 2131363515;
      public static final int tv_response_body = 2131363516;
      public static final int tv_response_header = 2131363517;
      public static final int tv_status = 2131363520;
      public static final int tv_time = 2131363523;
      public static final int tv_url = 2131363526;

      private id() {

      }
   }

   public static final class layout {
      public static final int item_net = 2131558862;
      public static final int view_activity_float = 2131559036;
      public static final int view_com_levine_http_capture_refresh_list = 2131559040;

      private layout() {

      }
   }

   public static final class menu {
      public static final int toolbar = 2131623937;

      private menu() {

      }
   }
}
