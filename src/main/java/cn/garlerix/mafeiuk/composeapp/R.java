package cn.garlerix.mafeiuk.composeapp;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static int ic_authweb_back = 2131230936;
        public static int ic_authweb_browser = 2131230937;
        public static int ic_authweb_close = 2131230938;
        public static int ic_authweb_lock = 2131230939;
        public static int ic_authweb_refresh = 2131230940;
        public static int ic_authweb_warning = 2131230941;

        private drawable() {
        }
    }

    public static final class plurals {

        public static int file_transfer_notification_active_count = 2131755010;

        private plurals() {
        }
    }

    public static final class string {

        public static int auth_callback_page_body = 2131820574;
        public static int auth_callback_page_title = 2131820575;
        public static int auth_callback_start_failed = 2131820576;

        public static int file_transfer_notification_completed = 2131820657;
        public static int file_transfer_notification_download = 2131820658;
        public static int file_transfer_notification_failed = 2131820659;
        public static int file_transfer_notification_preparing = 2131820660;
        public static int file_transfer_notification_progress = 2131820661;
        public static int file_transfer_notification_progress_channel = 2131820662;
        public static int file_transfer_notification_progress_channel_description = 2131820663;
        public static int file_transfer_notification_restoring = 2131820664;
        public static int file_transfer_notification_result_channel = 2131820665;
        public static int file_transfer_notification_result_channel_description = 2131820666;
        public static int file_transfer_notification_upload = 2131820667;
        public static int file_transfer_notification_waiting = 2131820668;

        private string() {
        }
    }
}
